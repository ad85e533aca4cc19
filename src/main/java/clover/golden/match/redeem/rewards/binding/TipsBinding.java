/*
 * Wraps the eggs_tips layout, whose root is itself a single TextView, in a binding with no child
 * fields. inflate creates the binding without a parent, and mapBindings fills only slot 0 because
 * the id table is empty. The dirty-flag methods only record whether a rebind is pending.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the eggs_tips layout, the first-visit hint; only its root is used.
 */
public class TipsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Left empty rather than null. Either way, no child view gets a slot, only the root.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags;
    /**
     * The root is cast to TextView, so the layout's top element must be a TextView. Callers reach
     * the same view through getRoot.
     */
    private final TextView rootLayout;

    public TipsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 1, is one past the highest slot, 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, TipsBinding.sIncludes, TipsBinding.sViewsWithIds);
        (this.rootLayout = (TextView) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout; only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static TipsBinding inflate(LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot apply the root's layout_ attributes. The container
        // the root is later added to supplies its layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.eggs_tips, null, false, DataBindingUtil.getDefaultComponent());
    }
}
