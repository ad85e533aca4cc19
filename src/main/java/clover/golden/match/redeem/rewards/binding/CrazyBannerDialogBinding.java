/*
 * Gives direct, typed access to the views of a ConstraintLayout-rooted layout: a close image, a
 * content container, background views, a CrazyBanner, money, invite and progress texts, a
 * FrameLayout and a ProgressBar. The constructor gets every view in one pass from mapBindings,
 * whose array holds twelve slots: the root at 0 and the eleven IDs from the static table at 1 to
 * 11. It holds no bound variables, so rebinding only clears its dirty flags.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

public class CrazyBannerDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.v_bg, 3);
        sViewsWithIds.put(R.id.bg_center, 4);
        sViewsWithIds.put(R.id.crazy_banner, 5);
        sViewsWithIds.put(R.id.bg_top, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_invite, 8);
        sViewsWithIds.put(R.id.tv_progress_content, 9);
        sViewsWithIds.put(R.id.fl_progress, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }
    // views
    public final android.view.View bgCenter;
    public final android.view.View bgTop;
    public final android.support.constraint.ConstraintLayout content;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final android.widget.ProgressBar progress;

    public CrazyBannerDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bgCenter = (android.view.View) bindings[4];
        this.bgTop = (android.view.View) bindings[6];
        this.content = (android.support.constraint.ConstraintLayout) bindings[2];
        this.crazyBanner = (clover.golden.match.redeem.rewards.ui.cashcrazy.widget.CrazyBanner) bindings[5];
        this.flProgress = (android.widget.FrameLayout) bindings[10];
        this.imgClose = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it; setRootTag then links the
        // root view back to this binding.
        this.rootLayout.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[11];
        this.tvInvite = (android.widget.TextView) bindings[8];
        this.tvMoney = (android.widget.TextView) bindings[7];
        this.tvProgressContent = (android.widget.TextView) bindings[9];
        this.vBg = (android.view.View) bindings[3];
        setRootTag(root);

        markDirty();
    }
    /**
     * This starting value is replaced by markDirty at the end of the constructor, which leaves 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the single dirty bit and asks for a rebind, which later runs executeBindings.
     */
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public final clover.golden.match.redeem.rewards.ui.cashcrazy.widget.CrazyBanner crazyBanner;
    public final android.widget.FrameLayout flProgress;
    public final android.widget.ImageView imgClose;
    public final android.widget.TextView tvInvite;
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvProgressContent;
    public final android.view.View vBg;
}
