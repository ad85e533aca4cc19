/*
 * Holds typed references to the thirteen id-bearing views of a ConstraintLayout-rooted reward
 * screen, resolved once in the constructor from the inflated view tree. The static id table tells
 * mapBindings which slot of the result array each view lands in, and the constructor casts each
 * slot to its field's type. Nothing in the layout is bound to data, so markDirty,
 * hasPendingBindings and executeBindings only track whether a rebind is pending: markDirty sets
 * the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports it,
 * all under the same lock.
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

public class HeartRewardBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no other binding layouts, so mapBindings has no include
     * slots to fill.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is reserved for the
     * root, so indices start at 1 and must stay unique and below the size passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.heart_img, 2);
        sViewsWithIds.put(R.id.free_btn, 3);
        sViewsWithIds.put(R.id.avi, 4);
        sViewsWithIds.put(R.id.coin_btn, 5);
        sViewsWithIds.put(R.id.free_video, 6);
        sViewsWithIds.put(R.id.free_img, 7);
        sViewsWithIds.put(R.id.free_heart_txt, 8);
        sViewsWithIds.put(R.id.coin_video, 9);
        sViewsWithIds.put(R.id.coin_img, 10);
        sViewsWithIds.put(R.id.coin_heart_txt, 11);
        sViewsWithIds.put(R.id.img_close, 12);
        sViewsWithIds.put(R.id.guide_top, 13);
    }

    public final AVLoadingIndicatorView avi;
    public final ImageView coinBtn;
    public final TextView coinHeartTxt;
    public final ImageView coinImg;
    public final ImageView coinVideo;
    public final ImageView freeBtn;
    public final TextView freeHeartTxt;
    public final ImageView freeImg;
    public final ImageView freeVideo;
    public final Guideline guideTop;
    public final Guideline guideline1;
    public final ImageView heartImg;
    public final ImageView imgClose;
    /**
     * Non-zero means a rebind is outstanding; outside the constructor it is read and written only
     * inside synchronized(this).
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public HeartRewardBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 is the number of observable fields this binding listens to, which is none
        // here.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 14 slots: index 0 for the root plus the 13 ids in the table. If a listed id is absent
        // from the layout, its slot stays null and so does the matching field.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, HeartRewardBinding.sIncludes, HeartRewardBinding.sViewsWithIds);
        // Each cast must match the view's actual class in the layout, or the constructor throws
        // ClassCastException.
        this.avi = (AVLoadingIndicatorView) bindings[4];
        this.coinBtn = (ImageView) bindings[5];
        this.coinHeartTxt = (TextView) bindings[11];
        this.coinImg = (ImageView) bindings[10];
        this.coinVideo = (ImageView) bindings[9];
        this.freeBtn = (ImageView) bindings[3];
        this.freeHeartTxt = (TextView) bindings[8];
        this.freeImg = (ImageView) bindings[7];
        this.freeVideo = (ImageView) bindings[6];
        this.guideTop = (Guideline) bindings[13];
        this.guideline1 = (Guideline) bindings[1];
        this.heartImg = (ImageView) bindings[2];
        this.imgClose = (ImageView) bindings[12];
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up later from the view alone.
        this.setRootTag(root);
        // Replaces the -1 start value with 1 and schedules the first executeBindings pass.
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
