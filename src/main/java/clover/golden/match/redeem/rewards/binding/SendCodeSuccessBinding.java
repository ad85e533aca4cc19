/*
 * Gives direct, typed access to the views of the crazy_invite_dialog_send_code_success layout: a
 * close image, a content container, and money, title and submit texts. One mapBindings pass fills
 * six slots, with the root at 0 and the five IDs from the static table at 1 to 5. The static
 * inflate methods build the layout and return this binding. No variables are bound, so rebinding
 * just clears the dirty flags.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.R;

public class SendCodeSuccessBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }
    // views
    public final android.support.constraint.ConstraintLayout content;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public SendCodeSuccessBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.content = (android.support.constraint.ConstraintLayout) bindings[2];
        this.imgClose = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it; setRootTag then links the
        // root view back to this binding.
        this.rootLayout.setTag(null);
        this.tvMoney = (android.widget.TextView) bindings[3];
        this.tvSubmit = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[4];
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
     * Reports true until executeBindings has cleared the flags set by markDirty.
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
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvSubmit;
    public final android.widget.TextView tvTitle;

    public static SendCodeSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates crazy_invite_dialog_send_code_success and casts the result to this binding class.
     */
    public static SendCodeSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SendCodeSuccessBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.crazy_invite_dialog_send_code_success,
                root, attachToRoot, bindingComponent);
    }
}
