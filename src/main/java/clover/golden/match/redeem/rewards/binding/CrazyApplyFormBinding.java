/*
 * Binds the withdrawal e-mail form: a title, the edit panel with the e-mail and confirmation
 * fields each beside a clear control, an error text, the submit button and a content text. One
 * mapBindings walk fills ten slots, which the constructor casts in field order before tagging the
 * root and requesting a first rebind. The form binds no expressions, so the binding sets no view
 * values and only tracks its dirty flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.crazy_apply_form, the e-mail form of the cash-crazy withdrawal.
 */
public class CrazyApplyFormBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 9; etEmail at 3 and etEmailConfirm at 5 are cast to EditText, so those ids
        // must name EditText views in the layout.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.layout_edit, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.iv_clear_email, 4);
        sViewsWithIds.put(R.id.et_email_confirm, 5);
        sViewsWithIds.put(R.id.iv_clear_email_confirm, 6);
        sViewsWithIds.put(R.id.tv_error, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
    }
    // views
    public final android.widget.TextView tvTitle;
    public final android.widget.LinearLayout layoutEdit;
    public final android.widget.EditText etEmail;
    public final android.widget.TextView ivClearEmail;
    public final android.widget.EditText etEmailConfirm;
    public final android.widget.TextView ivClearEmailConfirm;
    public final android.widget.TextView tvError;
    public final android.widget.TextView btnSubmit;
    public final android.widget.TextView tvContent;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public CrazyApplyFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 10 is one past slot 9, tv_content.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.layoutEdit = (android.widget.LinearLayout) bindings[2];
        this.etEmail = (android.widget.EditText) bindings[3];
        this.ivClearEmail = (android.widget.TextView) bindings[4];
        this.etEmailConfirm = (android.widget.EditText) bindings[5];
        this.ivClearEmailConfirm = (android.widget.TextView) bindings[6];
        this.tvError = (android.widget.TextView) bindings[7];
        this.btnSubmit = (android.widget.TextView) bindings[8];
        this.tvContent = (android.widget.TextView) bindings[9];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the layout's binding tag on the root so setRootTag can store this binding there
        // instead.
        this.rootLayout.setTag(null);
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under one lock means a markDirty from another thread lands either
        // before the reset or after it and is not lost between the two.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no bound expressions: only the included bindings are run
    }
}
