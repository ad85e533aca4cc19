/*
 * Holds the twenty-nine id-bearing views of a ConstraintLayout-rooted treasure reward layout,
 * among them three ConstraintLayouts, two loading indicators, an AppCompatTextView and colour and
 * gray variants of left, centre and right images. The static table assigns each id a slot from 1
 * to 29, mapBindings fills a thirty-slot array from the inflated tree, and the constructor casts
 * each slot into a final field. The dirty-flag methods record, report and clear a pending rebind
 * without writing any view.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

public class TreasureRewardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 29; slot 0 is the root, so the array passed to mapBindings needs 30
     * entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.treasure_bg, 1);
        sViewsWithIds.put(R.id.treasure_img, 2);
        sViewsWithIds.put(R.id.coin_money_layout, 3);
        sViewsWithIds.put(R.id.bg_img, 4);
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.guideline5, 6);
        sViewsWithIds.put(R.id.center_bg, 7);
        sViewsWithIds.put(R.id.center_img, 8);
        sViewsWithIds.put(R.id.center_img_gray, 9);
        sViewsWithIds.put(R.id.center_txt, 10);
        sViewsWithIds.put(R.id.left_img, 11);
        sViewsWithIds.put(R.id.left_img_gray, 12);
        sViewsWithIds.put(R.id.left_txt, 13);
        sViewsWithIds.put(R.id.right_img, 14);
        sViewsWithIds.put(R.id.right_img_gray, 15);
        sViewsWithIds.put(R.id.right_txt, 16);
        sViewsWithIds.put(R.id.btn_img, 17);
        sViewsWithIds.put(R.id.btn_txt, 18);
        sViewsWithIds.put(R.id.avi, 19);
        // Slots 20 to 27 name a second set of views (multiple_layout, coin and value views,
        // content text, action, a second indicator and an ok button).
        sViewsWithIds.put(R.id.multiple_layout, 20);
        sViewsWithIds.put(R.id.tv_coin, 21);
        sViewsWithIds.put(R.id.iv_value, 22);
        sViewsWithIds.put(R.id.tv_value, 23);
        sViewsWithIds.put(R.id.tv_content, 24);
        sViewsWithIds.put(R.id.action, 25);
        sViewsWithIds.put(R.id.multiple_avi, 26);
        sViewsWithIds.put(R.id.btn_ok, 27);
        sViewsWithIds.put(R.id.img_close, 28);
        sViewsWithIds.put(R.id.guide_top, 29);
    }

    /**
     * Fields are listed alphabetically, not in slot order; only the table and the constructor's
     * casts tie each field to a slot.
     */
    public final ConstraintLayout action;
    public final AVLoadingIndicatorView avi;
    public final ImageView bgImg;
    public final ImageView btnImg;
    public final TextView btnOk;
    public final TextView btnTxt;
    public final View centerBg;
    public final ImageView centerImg;
    public final ImageView centerImgGray;
    public final TextView centerTxt;
    public final ConstraintLayout coinMoneyLayout;
    public final Guideline guideTop;
    public final Guideline guideline2;
    public final Guideline guideline5;
    public final ImageView imgClose;
    public final ImageView ivValue;
    public final ImageView leftImg;
    public final ImageView leftImgGray;
    public final TextView leftTxt;
    private long mDirtyFlags;
    public final AVLoadingIndicatorView multipleAvi;
    public final ConstraintLayout multipleLayout;
    public final ImageView rightImg;
    public final ImageView rightImgGray;
    public final TextView rightTxt;
    private final ConstraintLayout rootLayout;
    public final ImageView treasureBg;
    public final ImageView treasureImg;
    public final TextView tvCoin;
    public final TextView tvContent;
    /**
     * Typed as AppCompatTextView, so tv_value must be that class or a subclass of it in the
     * layout.
     */
    public final AppCompatTextView tvValue;

    public TreasureRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 30 = root slot plus the 29 table entries; an id missing from the layout leaves its field
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, TreasureRewardBinding.sIncludes, TreasureRewardBinding.sViewsWithIds);
        this.action = (ConstraintLayout) bindings[25];
        // avi (slot 19) and multipleAvi (slot 26) are separate indicators and must both be
        // AVLoadingIndicatorView in the layout.
        this.avi = (AVLoadingIndicatorView) bindings[19];
        this.bgImg = (ImageView) bindings[4];
        this.btnImg = (ImageView) bindings[17];
        this.btnOk = (TextView) bindings[27];
        this.btnTxt = (TextView) bindings[18];
        this.centerBg = (View) bindings[7];
        this.centerImg = (ImageView) bindings[8];
        // The gray variants each have their own slot, so they stay separate from the colour
        // images.
        this.centerImgGray = (ImageView) bindings[9];
        this.centerTxt = (TextView) bindings[10];
        this.coinMoneyLayout = (ConstraintLayout) bindings[3];
        this.guideTop = (Guideline) bindings[29];
        this.guideline2 = (Guideline) bindings[5];
        this.guideline5 = (Guideline) bindings[6];
        this.imgClose = (ImageView) bindings[28];
        this.ivValue = (ImageView) bindings[22];
        this.leftImg = (ImageView) bindings[11];
        this.leftImgGray = (ImageView) bindings[12];
        this.leftTxt = (TextView) bindings[13];
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.multipleAvi = (AVLoadingIndicatorView) bindings[26];
        this.multipleLayout = (ConstraintLayout) bindings[20];
        this.rightImg = (ImageView) bindings[14];
        this.rightImgGray = (ImageView) bindings[15];
        this.rightTxt = (TextView) bindings[16];
        // treasureBg and treasureImg come from the first two slots of the table.
        this.treasureBg = (ImageView) bindings[1];
        this.treasureImg = (ImageView) bindings[2];
        this.tvCoin = (TextView) bindings[21];
        this.tvContent = (TextView) bindings[24];
        // This cast throws if tv_value is a plain TextView.
        this.tvValue = (AppCompatTextView) bindings[23];
        this.setRootTag(root);
        // Leaves the binding pending until the first executeBindings.
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind after the flag is set, outside the lock.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero after construction or any markDirty, zero after executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout; only the dirty flags are cleared
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the flag under the lock that the other two flag methods use.
            this.mDirtyFlags = 0L;
        }
    }
}
