/*
 * Exposes a NoScrollViewPager that is itself the root of its layout, with no id table, so
 * mapBindings finds only the root and the array holds one slot; the flag methods track only
 * whether the rebind scheduled at construction has run.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.widget.NoScrollViewPager;

public class NoScrollPagerDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public final NoScrollViewPager viewPager;

    public NoScrollPagerDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Index 0 is the root view; the cast needs the layout's root to be a NoScrollViewPager.
        this.viewPager = (NoScrollViewPager) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        // Clears the data-binding layout tag so the pager's tag is free.
        this.viewPager.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
