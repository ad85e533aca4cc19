/*
 * Caches the two text views of the first money guide layout, the money value and the guide title,
 * so callers can set them without lookups by id. The constructor gets them from mapBindings using
 * the id-to-slot table built in the static block, then tags the root with this binding and
 * requests a first rebind. The flag methods only track and clear that pending rebind.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the layout_first_money_guide layout: the money total and the guide title.
 */
public class LayoutFirstMoneyGuideBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_money_value, 1);
        sViewsWithIds.put(R.id.tv_guide_title, 2);
    }

    public final TextView tvGuideTitle;
    public final TextView tvMoneyValue;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public LayoutFirstMoneyGuideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 3, is one past the highest slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, LayoutFirstMoneyGuideBinding.sIncludes, LayoutFirstMoneyGuideBinding.sViewsWithIds);
        // Each cast throws ClassCastException at construction if the view with that id in the
        // layout is of another type.
        this.tvGuideTitle = (TextView) bindings[2];
        this.tvMoneyValue = (TextView) bindings[1];
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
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

}
