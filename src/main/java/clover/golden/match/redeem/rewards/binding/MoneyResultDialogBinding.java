/*
 * Holds the views of a money result dialog: a result panel with amount, action button, action text
 * and loading indicator, plus a closing panel and a close button. Static initialisation runs in
 * text order, so the table is created before the static block fills it, even though the block sits
 * after the field declarations. The constructor maps ids to slots, casts them, tags the root and
 * requests a rebind; executeBindings only clears the flag.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for R.layout.common_only_money_result_dialog: the result panel with the cash amount and action button, the closing panel and close.
 */
public class MoneyResultDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id to slot in the mapBindings array; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View actionButton;
    public final TextView actionText;
    public final TextView amountText;
    public final View closeButton;
    public final View closingPanel;
    public final AVLoadingIndicatorView loadingView;
    public final View resultPanel;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.result_panel, 1);
        sViewsWithIds.put(R.id.amount_text, 2);
        sViewsWithIds.put(R.id.action_button, 3);
        sViewsWithIds.put(R.id.action_text, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.closing_panel, 6);
        sViewsWithIds.put(R.id.close_button, 7);
    }

    public MoneyResultDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The int -1 widens to a long with all bits set, the same as -1L in the other bindings;
        // markDirty then sets it to 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.resultPanel = (View) bindings[1];
        this.amountText = (TextView) bindings[2];
        this.actionButton = (View) bindings[3];
        this.actionText = (TextView) bindings[4];
        // The loading indicator is an AVLoadingIndicatorView, so any other widget at loading_view
        // in the layout fails this cast.
        this.loadingView = (AVLoadingIndicatorView) bindings[5];
        this.closingPanel = (View) bindings[6];
        this.closeButton = (View) bindings[7];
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
            // Returns true from construction until executeBindings runs on the scheduled frame.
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
