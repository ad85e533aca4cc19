/*
 * Holds typed references to the views of one activity_exchange_apply layout instance and a nested
 * binding for its included exchange_toolbar layout. The constructor's mapBindings pass fills
 * sixteen view fields and creates the toolbar binding in slot 1 from the include table. This
 * binding and the toolbar binding keep separate dirty flags: hasPendingBindings reports pending
 * work if either has it, and executeBindings clears this binding's flag and then runs the
 * toolbar's pending bindings, so one executePendingBindings on this binding also brings the
 * toolbar up to date.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.activity_exchange_apply, the form where the account e-mail is entered twice.
 */
public class ExchangeApplyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Included layouts are bound to their own classes, found by their root tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Index 0 is the root layout that contains the include; the include named exchange_toolbar
        // takes slot 1 and is bound as R.layout.exchange_toolbar.
        sIncludes.setIncludes(0,
                new String[] {"exchange_toolbar"},
                new int[] {1},
                new int[] {R.layout.exchange_toolbar});
        // Plain views take slots 2 to 17, after the include's slot; slot 1 is never listed here
        // because the include table owns it.
        sViewsWithIds.put(R.id.input_title, 2);
        sViewsWithIds.put(R.id.cash_out_text, 3);
        sViewsWithIds.put(R.id.channel_text, 4);
        sViewsWithIds.put(R.id.input_container, 5);
        sViewsWithIds.put(R.id.email_icon, 6);
        sViewsWithIds.put(R.id.email_input, 7);
        sViewsWithIds.put(R.id.email_clear, 8);
        sViewsWithIds.put(R.id.confirm_email_icon, 9);
        sViewsWithIds.put(R.id.confirm_email_input, 10);
        sViewsWithIds.put(R.id.confirm_email_clear, 11);
        sViewsWithIds.put(R.id.error_text, 12);
        sViewsWithIds.put(R.id.submit_button, 13);
        sViewsWithIds.put(R.id.content1, 14);
        sViewsWithIds.put(R.id.content2, 15);
        sViewsWithIds.put(R.id.content3, 16);
        sViewsWithIds.put(R.id.content4, 17);
    }
    // views
    public final clover.golden.match.redeem.rewards.binding.ExchangeToolbarBinding toolbar;
    public final android.widget.TextView inputTitle;
    public final android.widget.TextView cashOutText;
    public final android.widget.TextView channelText;
    public final android.widget.LinearLayout inputContainer;
    public final android.widget.ImageView emailIcon;
    public final android.widget.EditText emailInput;
    public final android.widget.TextView emailClear;
    public final android.widget.ImageView confirmEmailIcon;
    public final android.widget.EditText confirmEmailInput;
    public final android.widget.TextView confirmEmailClear;
    public final android.widget.TextView errorText;
    public final android.widget.TextView submitButton;
    public final android.widget.TextView content1;
    public final android.widget.TextView content2;
    public final android.widget.TextView content3;
    public final android.widget.TextView content4;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ExchangeApplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // Slot 1 holds a binding object, not a View, because mapBindings creates the included
        // layout's binding there.
        this.toolbar = (clover.golden.match.redeem.rewards.binding.ExchangeToolbarBinding) bindings[1];
        this.inputTitle = (android.widget.TextView) bindings[2];
        this.cashOutText = (android.widget.TextView) bindings[3];
        this.channelText = (android.widget.TextView) bindings[4];
        this.inputContainer = (android.widget.LinearLayout) bindings[5];
        this.emailIcon = (android.widget.ImageView) bindings[6];
        // The two EditTexts, emailInput at slot 7 and confirmEmailInput at slot 10, are only
        // exposed here; this class reads and compares neither.
        this.emailInput = (android.widget.EditText) bindings[7];
        this.emailClear = (android.widget.TextView) bindings[8];
        this.confirmEmailIcon = (android.widget.ImageView) bindings[9];
        this.confirmEmailInput = (android.widget.EditText) bindings[10];
        this.confirmEmailClear = (android.widget.TextView) bindings[11];
        this.errorText = (android.widget.TextView) bindings[12];
        this.submitButton = (android.widget.TextView) bindings[13];
        this.content1 = (android.widget.TextView) bindings[14];
        this.content2 = (android.widget.TextView) bindings[15];
        this.content3 = (android.widget.TextView) bindings[16];
        this.content4 = (android.widget.TextView) bindings[17];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * All bits set at first; field initializers run before the constructor body, so the
     * constructor's markDirty leaves it at 1.
     */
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
        // Checked after the lock is released: the toolbar keeps its own flags under its own lock,
        // so this binding counts as pending when either binding has work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears this binding's flag under the lock, then outside the lock runs the toolbar's
        // pending bindings, so the included toolbar is updated in the same pass as this binding.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no bound expressions: only the included bindings are run
        toolbar.executePendingBindings();
    }
}
