/*
 * Resolves the nine id-bearing views of a ConstraintLayout-rooted reward layout into final fields,
 * fixed in the constructor from the mapBindings array and never reassigned. Because no view value
 * is bound to data, the flag methods only record and clear a pending rebind.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

public class MiniRewardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot index per view id; the slots run from 1 to 9 because slot 0 belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_img, 1);
        sViewsWithIds.put(R.id.mini_logo, 2);
        sViewsWithIds.put(R.id.mini_txt, 3);
        sViewsWithIds.put(R.id.reward_container, 4);
        sViewsWithIds.put(R.id.reward_money, 5);
        sViewsWithIds.put(R.id.reward_coin, 6);
        sViewsWithIds.put(R.id.btn_img, 7);
        sViewsWithIds.put(R.id.img_close, 8);
        sViewsWithIds.put(R.id.guide_top, 9);
    }

    public final ImageView bgImg;
    public final ImageView btnImg;
    public final Guideline guideTop;
    public final ImageView imgClose;
    public final ImageView miniLogo;
    public final TextView miniTxt;
    public final TextView rewardCoin;
    public final ConstraintLayout rewardContainer;
    public final TextView rewardMoney;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public MiniRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Array size 10 is the root slot plus nine table entries; a table index equal to or above
        // this size would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 10, MiniRewardBinding.sIncludes, MiniRewardBinding.sViewsWithIds);
        this.bgImg = (ImageView) bindings[1];
        this.btnImg = (ImageView) bindings[7];
        this.guideTop = (Guideline) bindings[9];
        this.imgClose = (ImageView) bindings[8];
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.miniLogo = (ImageView) bindings[2];
        this.miniTxt = (TextView) bindings[3];
        this.rewardCoin = (TextView) bindings[6];
        // rewardContainer is a ConstraintLayout of its own, distinct from the root held in slot 0.
        this.rewardContainer = (ConstraintLayout) bindings[4];
        this.rewardMoney = (TextView) bindings[5];
        this.setRootTag(root);
        this.markDirty();
    }

    /**
     * The flag is set under the lock before requestRebind is called, so a rebind that runs
     * immediately already sees pending work.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each markDirty.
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
