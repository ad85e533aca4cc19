/*
 * Exposes the eleven id-bearing views of the daily_reward_dialog_second layout as fields, among
 * them nested layouts, guide views, a loading indicator, an ok text and two count texts. Callers
 * obtain it through the static inflate methods, which inflate that layout resource through
 * DataBindingUtil and cast the binding it returns. The constructor fills a 12-slot array in one
 * walk of the tree, copies the slots into fields, tags the root with this binding and schedules a
 * first rebind; since no variables are bound, the dirty flag only reports whether that rebind is
 * pending.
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

public class DailyRewardDialogSecondBinding extends ViewDataBinding {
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

    public final TextView tvCoin;

    public final TextView tvCount;

    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.tv_coin, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
        sViewsWithIds.put(R.id.guide_line, 6);
        sViewsWithIds.put(R.id.guide_line_two, 7);
        sViewsWithIds.put(R.id.iv_header, 8);
        sViewsWithIds.put(R.id.action, 9);
        sViewsWithIds.put(R.id.avi, 10);
        sViewsWithIds.put(R.id.btn_ok, 11);
    }

    public DailyRewardDialogSecondBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 12 slots: the root at 0 plus the eleven ids of the table, so R.id.tv_count lands in
        // bindings[5].
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionLayout = (ConstraintLayout) bindings[9];
        this.aviLoading = (AVLoadingIndicatorView) bindings[10];
        this.btnOk = (TextView) bindings[11];
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.guideLine = (View) bindings[6];
        this.guideLineTwo = (View) bindings[7];
        this.imgClose = (ImageView) bindings[1];
        this.ivHeader = (ImageView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that data binding placed on the root during inflation.
        this.rootLayout.setTag(null);
        this.recyclerLayout = (ConstraintLayout) bindings[3];
        this.tvCoin = (TextView) bindings[4];
        this.tvCount = (TextView) bindings[5];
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
        // True from construction until executeBindings runs, and again after each markDirty call.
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
            this.mDirtyFlags = 0;
        }
    }

    public static DailyRewardDialogSecondBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component kept by DataBindingUtil; the other overload lets a caller
        // pass its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DailyRewardDialogSecondBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is false the view is not added to root, which then only supplies
        // layout params.
        return (DailyRewardDialogSecondBinding) DataBindingUtil.inflate(inflater, R.layout.daily_reward_dialog_second, root, attachToRoot, bindingComponent);
    }
}
