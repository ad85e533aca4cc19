/*
 * Gives direct, typed access to the views of the daily_reward_dialog_first layout: a close image,
 * a content container, a RecyclerView, two guide views, a header image, an action container and an
 * OK text. Views are fetched in one mapBindings pass into nine slots, with the root at 0 and the
 * eight IDs of the static table after it. The static inflate methods build the layout and return
 * this binding. No variables are bound, so the dirty flags only record a pending rebind.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.R;

public class DailyRewardDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.guide_line, 4);
        sViewsWithIds.put(R.id.guide_line_two, 5);
        sViewsWithIds.put(R.id.iv_header, 6);
        sViewsWithIds.put(R.id.action, 7);
        sViewsWithIds.put(R.id.btn_ok, 8);
    }
    // views
    public final android.support.constraint.ConstraintLayout action;
    public final android.widget.TextView btnOk;
    public final android.support.constraint.ConstraintLayout content;
    public final android.view.View guideLine;
    public final android.view.View guideLineTwo;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recycler;

    public DailyRewardDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Nine is the root plus eight IDs. The casts below rely on each slot holding that view's
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.action = (android.support.constraint.ConstraintLayout) bindings[7];
        this.btnOk = (android.widget.TextView) bindings[8];
        this.content = (android.support.constraint.ConstraintLayout) bindings[2];
        this.guideLine = (android.view.View) bindings[4];
        this.guideLineTwo = (android.view.View) bindings[5];
        this.imgClose = (android.widget.ImageView) bindings[1];
        this.ivHeader = (android.widget.ImageView) bindings[6];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it; setRootTag then links the
        // root view back to this binding.
        this.rootLayout.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);

        markDirty();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * Returns true from construction until executeBindings has run and cleared the flags.
     */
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
    public final android.widget.ImageView imgClose;
    public final android.widget.ImageView ivHeader;

    /**
     * Uses the app's default binding component.
     */
    public static DailyRewardDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates daily_reward_dialog_first and casts the result. attachToRoot decides whether the
     * view is added to root.
     */
    public static DailyRewardDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DailyRewardDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.daily_reward_dialog_first,
                root, attachToRoot, bindingComponent);
    }
}
