/*
 * Binds the shared reward screen: the included knife_title_bar layout through its own binding
 * class, and the reward bar frame. The constructor walks the tree once, casts slot 1 to
 * KnifeTitleBarBinding and slot 2 to a FrameLayout, tags the root with this binding and requests a
 * first rebind. Rebinding only clears the dirty flag; the title bar binding is neither checked nor
 * run here.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.R;

/**
 * References for the activity_common_reward layout: the included title bar and the reward bar,
 * the full-screen layer the coin and cash animations fly in. The fragment container (id content)
 * is found by id, not bound.
 */
public class CommonRewardActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(3);
        // The include under the root, slot 0, takes slot 1; IncludedLayouts is sized 3 to match
        // the slot count passed to mapBindings.
        sIncludes.setIncludes(0, new String[]{"knife_title_bar"}, new int[]{1}, new int[]{R.layout.knife_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reward_bar, 2);
    }

    public final FrameLayout rewardBar;
    public final KnifeTitleBarBinding titleBar;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    public CommonRewardActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set until markDirty narrows the value to 1.
        this.mDirtyFlags = -1L;
        // The size, 3, is one past the highest slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, CommonRewardActivityBinding.sIncludes, CommonRewardActivityBinding.sViewsWithIds);
        this.rewardBar = (FrameLayout) bindings[2];
        this.titleBar = (KnifeTitleBarBinding) bindings[1];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind defers executeBindings instead of running it inline.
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
