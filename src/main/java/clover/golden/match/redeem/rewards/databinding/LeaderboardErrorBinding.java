/*
 * Wraps the leaderboard error layout, whose single bound view is the root container, so the
 * binding holds one slot. It takes part in its parent's binding passes: the parent calls
 * hasPendingBindings and executeBindings, and here they only read and clear the dirty flag the
 * constructor set.
 */
package clover.golden.match.redeem.rewards.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.leaderboard_error: the container with the error text.
 */
public class LeaderboardErrorBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    // Only the root, the container, is bound.
    private static final SparseIntArray sViewsWithIds = null;

    public final View container;
    private long mDirtyFlags = -1L;

    public LeaderboardErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A slot count of 1 with null ids gives an array holding only the root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (View) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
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
            this.mDirtyFlags = 0L;
        }
    }
}
