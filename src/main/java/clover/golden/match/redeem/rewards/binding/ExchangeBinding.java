/*
 * Binds the exchange activity layout: the constructor maps the inflated view tree into a
 * three-slot array (root, the included toolbar, the cashCrazyEntry view), stores each slot in a
 * final field and marks itself dirty. The dirty flag and the toolbar binding together decide
 * hasPendingBindings. executeBindings clears the flag and then forwards to the toolbar's own
 * pending bindings, so the toolbar is refreshed whenever this binding runs.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.activity_exchange: the toolbar, the cash-crazy entry and the
 * R.id.fragment container that holds the rewards or cash page.
 */
public class ExchangeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Included layouts are bound to their own classes, found by their root tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0 is the root that holds the include, and the toolbar becomes slot 1 of the
        // three-slot array.
        sIncludes.setIncludes(0,
                new String[] {"exchange_toolbar"},
                new int[] {1},
                new int[] {R.layout.exchange_toolbar});
        // Views found by id rather than through an include are looked up via this id-to-slot map,
        // which puts the entry in slot 2.
        sViewsWithIds.put(R.id.cash_crazy_entry, 2);
    }
    // views
    public final clover.golden.match.redeem.rewards.binding.ExchangeToolbarBinding toolbar;
    public final android.widget.TextView cashCrazyEntry;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ExchangeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 must be one more than the highest slot used in sIncludes and sViewsWithIds.
        // Each cast below throws ClassCastException if that slot's view type differs from the
        // field's.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbar = (clover.golden.match.redeem.rewards.binding.ExchangeToolbarBinding) bindings[1];
        this.cashCrazyEntry = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no bound expressions: only the included bindings are run
        toolbar.executePendingBindings();
    }
}
