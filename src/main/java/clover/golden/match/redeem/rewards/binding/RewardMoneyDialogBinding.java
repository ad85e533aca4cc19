/*
 * Holds the views of a money reward dialog as fields: a background image, title, coin and money
 * texts, an ok text and a close image. The data-binding base class walks the inflated tree once
 * into a 7-slot array, root at 0 and the six table ids at 1 to 6, and the constructor copies those
 * slots into fields. No variables are bound, so executeBindings only clears the dirty flag that
 * markDirty sets.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

public class RewardMoneyDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView btnOk;

    public final ImageView imgClose;

    public final ImageView ivBg;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public final TextView tvCoin;

    public final TextView tvMoney;

    public final TextView tvTitle;

    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_coin, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
        sViewsWithIds.put(R.id.img_close, 6);
    }

    public RewardMoneyDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Seven slots: the root plus six ids, e.g. R.id.tv_money at bindings[4].
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnOk = (TextView) bindings[5];
        this.imgClose = (ImageView) bindings[6];
        this.ivBg = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCoin = (TextView) bindings[3];
        this.tvMoney = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        // Tags the root with this binding so DataBindingUtil can find it from the view.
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
            // Clears under the lock; no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
