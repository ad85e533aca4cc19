/*
 * Gives the secondary task fragment direct references to its download and task sub-layouts. They
 * are found through a three-slot mapBindings pass keyed by the static id table, with the
 * FrameLayout root in slot 0. The only binding state is a pending flag: markDirty sets it and
 * requests a rebind, and executeBindings clears it.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.secondary_task_fragment: the download prompt and the unlocked task.
 */
public class SecondaryTaskFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_layout, 1);
        sViewsWithIds.put(R.id.task_layout, 2);
    }

    /**
     * Typed as plain View, so callers get View methods such as setVisibility without casting.
     */
    public final View downloadLayout;
    public final View taskLayout;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public SecondaryTaskFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 3 is one more than the highest slot, 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.downloadLayout = (View) bindings[1];
        this.taskLayout = (View) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
