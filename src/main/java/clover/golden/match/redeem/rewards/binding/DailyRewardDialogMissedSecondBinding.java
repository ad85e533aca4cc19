/*
 * Exposes the twelve id-bearing views of the daily_reward_dialog_missed_second layout as public
 * final fields, among them nested layouts, guide views, a loading indicator and ok and cancel
 * texts. Callers obtain an instance through either static inflate method, which inflates that
 * layout resource through DataBindingUtil and casts the binding it returns. The constructor fills
 * a 13-slot array in one walk of the tree, copies the slots into fields, tags the root with this
 * binding and schedules a first rebind. No variables are bound, so the dirty flag only reports
 * whether that rebind is still pending.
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

import com.wang.avi.AVLoadingIndicatorView;

public class DailyRewardDialogMissedSecondBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout actionLayout;

    public final AVLoadingIndicatorView aviLoading;

    public final TextView btnOk;

    public final ConstraintLayout contentLayout;

    public final View guideLine;

    public final View guideLineTwo;

    public final ImageView imgClose;

    public final ImageView ivHeader;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public final ConstraintLayout recyclerLayout;

    public final TextView tvCancel;

    public final ImageView coinIcon;

    public final TextView tvTwo;

    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.tv_coin, 4);
        sViewsWithIds.put(R.id.tv_two, 5);
        sViewsWithIds.put(R.id.guide_line, 6);
        sViewsWithIds.put(R.id.guide_line_two, 7);
        sViewsWithIds.put(R.id.iv_header, 8);
        sViewsWithIds.put(R.id.action, 9);
        sViewsWithIds.put(R.id.avi, 10);
        sViewsWithIds.put(R.id.btn_ok, 11);
        sViewsWithIds.put(R.id.tv_cancel, 12);
    }

    public DailyRewardDialogMissedSecondBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets every dirty bit; markDirty at the end of the constructor narrows it to 1.
        this.mDirtyFlags = -1;
        // 13 slots: the root at 0 plus the twelve ids mapped in the static table, e.g. R.id.btn_ok
        // lands in bindings[11].
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionLayout = (ConstraintLayout) bindings[9];
        this.aviLoading = (AVLoadingIndicatorView) bindings[10];
        this.btnOk = (TextView) bindings[11];
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.guideLine = (View) bindings[6];
        this.guideLineTwo = (View) bindings[7];
        this.imgClose = (ImageView) bindings[1];
        this.ivHeader = (ImageView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerLayout = (ConstraintLayout) bindings[3];
        this.tvCancel = (TextView) bindings[12];
        this.coinIcon = (ImageView) bindings[4];
        this.tvTwo = (TextView) bindings[5];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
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
            // Reads and clears the flags under the lock so hasPendingBindings turns false; with no
            // variables, no view property is set.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DailyRewardDialogMissedSecondBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component kept by
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DailyRewardDialogMissedSecondBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root; when it is false, root
        // only supplies layout params.
        return (DailyRewardDialogMissedSecondBinding) DataBindingUtil.inflate(inflater, R.layout.daily_reward_dialog_missed_second, root, attachToRoot, bindingComponent);
    }
}
