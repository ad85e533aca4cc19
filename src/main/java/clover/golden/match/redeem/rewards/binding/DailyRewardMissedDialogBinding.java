/*
 * Gives direct, typed access to the views of the daily_reward_dialog_missed_first layout: a close
 * image, a content container, a background container, a day label, a RecyclerView, two guide
 * views, a header image, an action container, a loading indicator, an OK text and a cancel text.
 * Views are fetched in one mapBindings pass into thirteen slots, with the root at 0 and the twelve
 * IDs of the static table at 1 to 12. The static inflate methods build the layout and return this
 * binding. With no bound variables, rebinding only clears the dirty flags.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.R;

public class DailyRewardMissedDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler_bg, 3);
        sViewsWithIds.put(R.id.tv_day, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.guide_line, 6);
        sViewsWithIds.put(R.id.guide_line_two, 7);
        sViewsWithIds.put(R.id.iv_header, 8);
        sViewsWithIds.put(R.id.action, 9);
        sViewsWithIds.put(R.id.avi, 10);
        sViewsWithIds.put(R.id.btn_ok, 11);
        sViewsWithIds.put(R.id.tv_cancel, 12);
    }
    // views
    public final android.support.constraint.ConstraintLayout action;
    public final com.wang.avi.AVLoadingIndicatorView avi;
    public final android.widget.TextView btnOk;
    public final android.support.constraint.ConstraintLayout content;
    public final android.view.View guideLine;
    public final android.view.View guideLineTwo;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recycler;
    public final android.support.constraint.ConstraintLayout recyclerBg;

    public DailyRewardMissedDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.action = (android.support.constraint.ConstraintLayout) bindings[9];
        this.avi = (com.wang.avi.AVLoadingIndicatorView) bindings[10];
        this.btnOk = (android.widget.TextView) bindings[11];
        this.content = (android.support.constraint.ConstraintLayout) bindings[2];
        this.guideLine = (android.view.View) bindings[6];
        this.guideLineTwo = (android.view.View) bindings[7];
        this.imgClose = (android.widget.ImageView) bindings[1];
        this.ivHeader = (android.widget.ImageView) bindings[8];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it; setRootTag then links the
        // root view back to this binding.
        this.rootLayout.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[5];
        this.recyclerBg = (android.support.constraint.ConstraintLayout) bindings[3];
        this.tvCancel = (android.widget.TextView) bindings[12];
        this.tvDay = (android.widget.TextView) bindings[4];
        setRootTag(root);

        markDirty();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Called at the end of the constructor: it sets one dirty bit and schedules executeBindings.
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

    /**
     * Copies and clears the flags under the same lock as hasPendingBindings. Nothing else is
     * bound, so no view changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public final android.widget.ImageView imgClose;
    public final android.widget.ImageView ivHeader;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvDay;

    /**
     * Uses the app's default binding component.
     */
    public static DailyRewardMissedDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates daily_reward_dialog_missed_first with the given component and casts the result to
     * this class.
     */
    public static DailyRewardMissedDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DailyRewardMissedDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.daily_reward_dialog_missed_first,
                root, attachToRoot, bindingComponent);
    }
}
