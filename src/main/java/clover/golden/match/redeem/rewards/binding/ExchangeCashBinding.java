/*
 * Binds the cash page as four included sub-layouts on one root: reach, waiting, success and
 * loading each get their own binding object in slots 1 to 4, with the root in slot 0. No plain
 * views are mapped, so sViewsWithIds stays empty. hasPendingBindings reports true if this binding
 * or any include is dirty. executeBindings clears its own flag before asking each include, in the
 * same order, to run its pending bindings.
 */
package clover.golden.match.redeem.rewards.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.fragment_exchange_cash: reach, waiting, success and loading views.
 */
public class ExchangeCashBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Included layouts are bound to their own classes, found by their root tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The same result layout appears at slots 2 and 3, so waiting and success get two separate
        // ExchangeCashResultBinding instances over different view subtrees.
        sIncludes.setIncludes(0,
                new String[] {"exchange_cash_reach", "exchange_cash_result", "exchange_cash_result", "exchange_cash_loading"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.exchange_cash_reach, R.layout.exchange_cash_result, R.layout.exchange_cash_result, R.layout.exchange_cash_loading});
    }
    // views
    public final clover.golden.match.redeem.rewards.binding.ExchangeCashReachBinding layoutReach;
    public final clover.golden.match.redeem.rewards.binding.ExchangeCashResultBinding layoutWaiting;
    public final clover.golden.match.redeem.rewards.binding.ExchangeCashResultBinding layoutSuccess;
    public final clover.golden.match.redeem.rewards.binding.ExchangeCashLoadingBinding layoutLoading;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ExchangeCashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 for the root and 1 to 4 for the includes listed in sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutReach = (clover.golden.match.redeem.rewards.binding.ExchangeCashReachBinding) bindings[1];
        this.layoutWaiting = (clover.golden.match.redeem.rewards.binding.ExchangeCashResultBinding) bindings[2];
        this.layoutSuccess = (clover.golden.match.redeem.rewards.binding.ExchangeCashResultBinding) bindings[3];
        this.layoutLoading = (clover.golden.match.redeem.rewards.binding.ExchangeCashLoadingBinding) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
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
        // Checks stop at the first dirty include: with reach clean and waiting dirty, the result
        // is true without asking success or loading. These reads happen outside this object's
        // lock.
        if (layoutReach.hasPendingBindings()) {
            return true;
        }
        if (layoutWaiting.hasPendingBindings()) {
            return true;
        }
        if (layoutSuccess.hasPendingBindings()) {
            return true;
        }
        if (layoutLoading.hasPendingBindings()) {
            return true;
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
        layoutReach.executePendingBindings();
        // Each include clears its own flags when it runs, so after these four calls the includes
        // report nothing pending until one is marked dirty again.
        layoutWaiting.executePendingBindings();
        layoutSuccess.executePendingBindings();
        layoutLoading.executePendingBindings();
    }
}
