/*
 * Holds typed references to the symbol image and its gray copy, the reward icon and amount, the
 * action button with its text and progress indicator, and the close view of one slot result
 * layout. The constructor fills them from one mapBindings pass, gives the root this binding as its
 * tag and marks the binding dirty. No expressions are bound, so executeBindings only zeroes the
 * flag that markDirty sets.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.tiger_result_dialog: the won symbol and its gray copy, the reward icon and amount, the action button and close.
 */
public class DialogSlotResultBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id to slot in the mapBindings array; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View btnAction;
    public final View ivClose;
    public final ImageView ivRewardIcon;
    public final ImageView ivSlot;
    public final ImageView ivSlotGray;
    public final AVLoadingIndicatorView progressBar;
    public final TextView tvAction;
    public final TextView tvAmount;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_slot, 1);
        sViewsWithIds.put(R.id.iv_slot_gray, 2);
        sViewsWithIds.put(R.id.iv_reward_icon, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.btn_action, 5);
        sViewsWithIds.put(R.id.tv_action, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
    }

    public DialogSlotResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The int -1 widens to a long with every bit set; markDirty at the end of the constructor
        // replaces it with 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivSlot = (ImageView) bindings[1];
        this.ivSlotGray = (ImageView) bindings[2];
        this.ivRewardIcon = (ImageView) bindings[3];
        this.tvAmount = (TextView) bindings[4];
        // btnAction and ivClose are typed only as View, so listeners and visibility can be set on
        // them directly, but anything more specific needs a cast.
        this.btnAction = (View) bindings[5];
        this.tvAction = (TextView) bindings[6];
        this.progressBar = (AVLoadingIndicatorView) bindings[7];
        this.ivClose = (View) bindings[8];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Only the reset matters: with no expressions nothing else runs, and hasPendingBindings
        // returns false until markDirty sets the flag again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
