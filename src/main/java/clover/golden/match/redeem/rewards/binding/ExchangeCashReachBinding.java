/*
 * Binds the reach section that the cash page includes: five views found by id fill slots 1 to 5 of
 * a six-slot array, with the root in slot 0. The binding holds only view references and a one-bit
 * dirty flag. Callers read the fields directly, and the containing binding's executeBindings
 * triggers this one's pending bindings.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.exchange_cash_reach: the cash-out threshold, its buttons and the record list.
 */
public class ExchangeCashReachBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_reach, 1);
        sViewsWithIds.put(R.id.btn_cash_out, 2);
        sViewsWithIds.put(R.id.btn_earn, 3);
        sViewsWithIds.put(R.id.records_title, 4);
        sViewsWithIds.put(R.id.rv_records, 5);
    }
    // views
    public final android.widget.TextView tvReach;
    public final android.widget.TextView btnCashOut;
    public final android.widget.TextView btnEarn;
    public final android.widget.TextView recordsTitle;
    public final android.support.v7.widget.RecyclerView rvRecords;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ExchangeCashReachBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 for the root and 1 to 5 from the id map. The count must exceed every slot
        // number in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.tvReach = (android.widget.TextView) bindings[1];
        this.btnCashOut = (android.widget.TextView) bindings[2];
        this.btnEarn = (android.widget.TextView) bindings[3];
        this.recordsTitle = (android.widget.TextView) bindings[4];
        this.rvRecords = (android.support.v7.widget.RecyclerView) bindings[5];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // setRootTag, called next, records this binding on the root view so it can be retrieved
        // from that view later.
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
            // True from construction until the first executeBindings, since markDirty left 0x1
            // here.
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
