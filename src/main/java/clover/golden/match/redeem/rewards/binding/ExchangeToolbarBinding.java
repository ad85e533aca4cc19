/*
 * Gives the exchange toolbar's four id'd text views typed fields, found once when the binding is
 * built from an inflated root. The constructor has mapBindings fill a slot array from the
 * id-to-slot table and casts each slot into its field. It then tags the root with this binding and
 * marks it dirty. The executeBindings pass that follows only clears that flag, because nothing in
 * the layout is bound to data.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.exchange_toolbar, the balance bar at the top of the exchange screens: back
 * button, money and coin totals and an action button.
 */
public class ExchangeToolbarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so ids start at 1 and the size passed in is one above the highest slot, here 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.money_text, 2);
        sViewsWithIds.put(R.id.coin_text, 3);
        sViewsWithIds.put(R.id.action_button, 4);
    }
    // views
    public final android.widget.TextView back;
    public final android.widget.TextView moneyText;
    public final android.widget.TextView coinText;
    public final android.widget.TextView actionButton;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ExchangeToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.back = (android.widget.TextView) bindings[1];
        this.moneyText = (android.widget.TextView) bindings[2];
        this.coinText = (android.widget.TextView) bindings[3];
        this.actionButton = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Starts with every bit set. Field initializers run right after super(), so the constructor's
     * markDirty call lowers this to 1 before the object is handed out.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no bound expressions: only the included bindings are run
    }
}
