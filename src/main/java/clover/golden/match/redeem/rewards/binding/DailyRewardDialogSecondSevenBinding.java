/*
 * Exposes the nine id-bearing views of the daily_reward_dialog_second_seven layout as fields:
 * nested layouts, two guide views, a header and a close image, an ok text and a coin text. The
 * static inflate methods inflate that resource through DataBindingUtil and cast the binding it
 * returns, and the constructor copies the slots filled by one walk of the tree into fields. With
 * no bound variables, markDirty, hasPendingBindings and executeBindings only set, read and clear
 * one dirty flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

public class DailyRewardDialogSecondSevenBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout actionLayout;

    public final TextView btnOk;

    public final ConstraintLayout contentLayout;

    public final View guideLine;

    public final View guideLineTwo;

    public final ImageView imgClose;

    public final ImageView ivHeader;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public final ConstraintLayout recyclerLayout;

    public final TextView tvCoin;

    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.tv_coin, 4);
        sViewsWithIds.put(R.id.guide_line, 5);
        sViewsWithIds.put(R.id.guide_line_two, 6);
        sViewsWithIds.put(R.id.iv_header, 7);
        sViewsWithIds.put(R.id.action, 8);
        sViewsWithIds.put(R.id.btn_ok, 9);
    }

    public DailyRewardDialogSecondSevenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty; markDirty at the end of the constructor narrows it to 1.
        this.mDirtyFlags = -1;
        // Ten slots: the root at 0 and the nine table ids, e.g. R.id.btn_ok in bindings[9].
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionLayout = (ConstraintLayout) bindings[8];
        this.btnOk = (TextView) bindings[9];
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.guideLine = (View) bindings[5];
        this.guideLineTwo = (View) bindings[6];
        this.imgClose = (ImageView) bindings[1];
        this.ivHeader = (ImageView) bindings[7];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerLayout = (ConstraintLayout) bindings[3];
        this.tvCoin = (TextView) bindings[4];
        // Stores this binding on the root so DataBindingUtil can return it for that view later.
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
        // Swaps the flags to 0 under the lock markDirty also takes, so the two never interleave;
        // no view is updated here.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DailyRewardDialogSecondSevenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component kept by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DailyRewardDialogSecondSevenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DailyRewardDialogSecondSevenBinding) DataBindingUtil.inflate(inflater, R.layout.daily_reward_dialog_second_seven, root, attachToRoot, bindingComponent);
    }
}
