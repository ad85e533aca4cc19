/*
 * Gives direct, typed access to the toolbar, FrameLayout and SwitchCompat of a layout rooted at a
 * ConstraintLayout, looked up once in the constructor. The static table maps each view ID to its
 * slot in the array mapBindings returns, with slot 0 for the root, so four slots in all. There are
 * no bound variables, so the dirty-flag methods only track and clear a pending rebind.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

public class AnalysisBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fl_analysis, 2);
        sViewsWithIds.put(R.id.sc_analysis, 3);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;

    public AnalysisBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flAnalysis = (android.widget.FrameLayout) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it; setRootTag then links the
        // root view back to this binding.
        this.rootLayout.setTag(null);
        this.scAnalysis = (android.support.v7.widget.SwitchCompat) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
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
            return false;
        }
    }

    /**
     * Takes and clears the flags under the lock. With nothing bound, no view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public final android.widget.FrameLayout flAnalysis;
    public final android.support.v7.widget.SwitchCompat scAnalysis;
    public final android.support.v7.widget.Toolbar toolbar;
}
