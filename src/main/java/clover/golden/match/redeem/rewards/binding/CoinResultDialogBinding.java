/*
 * Binds the plain coin result dialog: the amount text, an action button with its text, and a close
 * button, all found in one walk of the dialog layout. The constructor casts the slots, tags the
 * root with this binding and requests a first rebind. That rebind only clears the dirty flag,
 * since nothing is bound by expression.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.common_only_coin_result_dialog: the coin amount, the action button and close.
 */
public class CoinResultDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id to slot in the mapBindings array; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View actionButton;
    public final TextView actionText;
    public final TextView amountText;
    public final View closeButton;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.amount_text, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.action_text, 3);
        sViewsWithIds.put(R.id.close_button, 4);
    }

    public CoinResultDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Size 5 is one past the highest slot, close_button at 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[1];
        // Typed as plain View, so the action button may be any view class in the layout.
        this.actionButton = (View) bindings[2];
        this.actionText = (TextView) bindings[3];
        this.closeButton = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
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
            // Nonzero from construction until the first executeBindings, then zero until
            // markDirty.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
