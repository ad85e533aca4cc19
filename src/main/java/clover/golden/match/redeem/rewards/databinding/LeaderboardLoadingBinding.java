/*
 * Wraps the leaderboard loading layout, giving the root container and the loading image as fields,
 * and is built as a child of the leaderboard screen's binding. Its only state is the dirty flag:
 * set at construction, and cleared when the parent's executeBindings runs this binding's pending
 * pass.
 */
package clover.golden.match.redeem.rewards.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.leaderboard_loading: the container with the loading image.
 */
public class LeaderboardLoadingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, the container.
        sViewsWithIds.put(R.id.iv_loading, 1);
    }

    public final View container;
    public final ImageView ivLoading;
    /**
     * Starts with all bits set, and the constructor's markDirty then leaves 1.
     */
    private long mDirtyFlags = -1L;

    public LeaderboardLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the container root and 1 is iv_loading, which must be an ImageView in
        // the layout for the cast below to hold.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (View) bindings[0];
        this.ivLoading = (ImageView) bindings[1];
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
