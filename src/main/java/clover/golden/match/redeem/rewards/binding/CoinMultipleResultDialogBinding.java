/*
 * Binds the coin result dialog that also offers a multiplier: the amount, content and multiplier
 * texts, the action button with its text and loading indicator, and the close button. One
 * mapBindings call fills eight slots, which the constructor casts in order. The root is then
 * tagged with this binding and a first rebind is requested. No expression is bound, so rebinding
 * only clears the dirty flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.common_only_coin_multipe_result_dialog: the coin amount, the multiplier offer, the action button and close.
 */
public class CoinMultipleResultDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id to slot in the mapBindings array; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View actionButton;
    public final TextView actionText;
    public final TextView amountText;
    public final View closeButton;
    public final TextView contentText;
    public final AVLoadingIndicatorView loadingView;
    public final TextView multipleText;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        // Slot numbers follow the view order, and each must match the index read in the
        // constructor; for example, loading_view in slot 6 is cast to AVLoadingIndicatorView.
        sViewsWithIds.put(R.id.amount_text, 1);
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.multiple_text, 3);
        sViewsWithIds.put(R.id.action_button, 4);
        sViewsWithIds.put(R.id.action_text, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.close_button, 7);
    }

    public CoinMultipleResultDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit; markDirty at the end of the constructor replaces it with 1.
        this.mDirtyFlags = -1;
        // Size 8 is one past the highest slot, close_button at 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[1];
        this.contentText = (TextView) bindings[2];
        this.multipleText = (TextView) bindings[3];
        this.actionButton = (View) bindings[4];
        this.actionText = (TextView) bindings[5];
        this.loadingView = (AVLoadingIndicatorView) bindings[6];
        this.closeButton = (View) bindings[7];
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag so hasPendingBindings returns false until markDirty is called again.
            this.mDirtyFlags = 0;
        }
    }
}
