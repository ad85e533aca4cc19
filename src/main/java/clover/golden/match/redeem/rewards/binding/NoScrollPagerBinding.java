/*
 * Gives typed access to a layout whose root is itself a NoScrollViewPager. With no ID table only
 * the root is tracked, so mapBindings fills a single slot, index 0, and the pager's layout tag is
 * cleared once found. There are no bound variables, so the dirty flags only mark a pending rebind.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class NoScrollPagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public NoScrollPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.viewPager = (clover.golden.match.redeem.rewards.widget.NoScrollViewPager) bindings[0];
        this.viewPager.setTag(null);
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
     * Clears the flags under the lock; there is nothing to apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public final clover.golden.match.redeem.rewards.widget.NoScrollViewPager viewPager;
}
