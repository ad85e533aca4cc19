package clover.golden.match.redeem.rewards.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.crazy_invite_dialog_send_code. Every view field is assigned once in the
 * constructor and never changes.
 */
public class InviteCodeDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AVLoadingIndicatorView loadingIndicator;
    public final ConstraintLayout contentLayout;
    public final AppCompatEditText enterCodeInput;
    public final ImageView closeImage;
    public final LinearLayout coinLayout;
    private final ConstraintLayout rootLayout;
    public final TextView enterErrorTips;
    public final TextView submitText;
    public final TextView titleText;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings() reports pending work until
     * executeBindings() clears the flags.
     */
    private long mDirtyFlags = -1L;

    /**
     * The flag is written under this object's lock because hasPendingBindings() and
     * executeBindings() read it under the same lock. requestRebind() is called after the lock is
     * released.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built in the constructor. Slot 0 is the root,
        // so the 9 passed to mapBindings must stay one more than the highest slot here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.ll_coin, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
        sViewsWithIds.put(R.id.et_enter_code, 6);
        sViewsWithIds.put(R.id.tv_enter_error_tips, 7);
        sViewsWithIds.put(R.id.avi, 8);
    }

    public InviteCodeDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[8];
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.enterCodeInput = (AppCompatEditText) bindings[6];
        this.closeImage = (ImageView) bindings[1];
        this.coinLayout = (LinearLayout) bindings[2];
        // Slot 0 holds the root view, which has no entry in sViewsWithIds.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.enterErrorTips = (TextView) bindings[7];
        this.submitText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty so that hasPendingBindings() returns true before the first pass.
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared together under the lock, so
            // hasPendingBindings() returns false afterwards.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static InviteCodeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InviteCodeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (InviteCodeDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.crazy_invite_dialog_send_code, root, attachToRoot, bindingComponent);
    }
}
