/*
 * Holds the views of a level reward dialog as fields: a background image, three Guidelines, money,
 * coin, level and ok texts, a loading indicator, a ConstraintLayout ok button and a close image.
 * The constructor has the data-binding base class fill a 12-slot array in one walk of the inflated
 * tree, with the root at 0 and each table id at its assigned slot, and copies those slots into
 * fields. No variables are bound, so mDirtyFlags only shows whether the first scheduled rebind has
 * run.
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

import com.wang.avi.AVLoadingIndicatorView;

public class LevelRewardDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; only ids listed here get a slot
     * beside the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AVLoadingIndicatorView aviLoading;

    public final ConstraintLayout btnOk;

    public final Guideline guideBottom;

    public final Guideline guideCenter;

    public final Guideline guideTop;

    public final ImageView imgClose;

    public final ImageView ivBg;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public final TextView tvCoin;

    public final TextView tvLevel;

    public final TextView tvMoney;

    public final TextView tvOk;

    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.guide_top, 2);
        sViewsWithIds.put(R.id.guide_bottom, 3);
        sViewsWithIds.put(R.id.guide_center, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
        sViewsWithIds.put(R.id.tv_coin, 6);
        sViewsWithIds.put(R.id.tv_level, 7);
        sViewsWithIds.put(R.id.btn_ok, 8);
        sViewsWithIds.put(R.id.avi, 9);
        sViewsWithIds.put(R.id.tv_ok, 10);
        sViewsWithIds.put(R.id.img_close, 11);
    }

    public LevelRewardDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 12 slots: the root plus the eleven ids; R.id.img_close was given 11, the last index.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.aviLoading = (AVLoadingIndicatorView) bindings[9];
        this.btnOk = (ConstraintLayout) bindings[8];
        this.guideBottom = (Guideline) bindings[3];
        this.guideCenter = (Guideline) bindings[4];
        this.guideTop = (Guideline) bindings[2];
        this.imgClose = (ImageView) bindings[11];
        this.ivBg = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that data binding put on the root at inflation.
        this.rootLayout.setTag(null);
        this.tvCoin = (TextView) bindings[6];
        this.tvLevel = (TextView) bindings[7];
        this.tvMoney = (TextView) bindings[5];
        this.tvOk = (TextView) bindings[10];
        setRootTag(root);
        // Schedules the first executeBindings call through requestRebind.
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
                // Non-zero means a rebind is still due.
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
