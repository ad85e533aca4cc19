/*
 * Wraps the exit-app layout root in a binding that tracks one dirty flag and exposes no child
 * views. The constructor maps the tree with an empty id table, so the array holds only the root.
 * It then registers the binding on that root and requests a rebind that does nothing but clear the
 * flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the fragment_exit_app_ads layout; no view is used by id.
 */
public class ExitAppBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public ExitAppBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size, 1, is one past the highest slot, 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, ExitAppBinding.sIncludes, ExitAppBinding.sViewsWithIds);
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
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
            // True from construction until executeBindings first runs, and again after each
            // markDirty. Reading under the same lock as the writers keeps a concurrent markDirty
            // from being missed.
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
