/*
 * Binds the exchange rewards screen: a RecyclerView found by id and three included layouts, each
 * with its own binding object, so callers reach the included views through those child bindings.
 * The constructor maps everything in one pass and marks itself dirty. hasPendingBindings and
 * executeBindings then forward to the three children, so one rebind of this binding also runs
 * theirs.
 */
package clover.golden.match.redeem.rewards.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

/**
 * Binding for R.layout.fragment_exchange_rewards: the channel list, waiting, result and loading views.
 */
public class FragmentExchangeRewardsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Included layouts are bound to their own classes, found by their root tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 says the includes sit inside the root slot. Slots 2 and 3 both use
        // exchange_rewards_result, so waitingLayout and resultLayout are two separate bindings of
        // the same layout. The tags listed must match the include tags in the layout for
        // mapBindings to find them.
        sIncludes.setIncludes(0,
                new String[] {"exchange_rewards_result", "exchange_rewards_result", "exchange_rewards_loading"},
                new int[] {2, 3, 4},
                new int[] {R.layout.exchange_rewards_result, R.layout.exchange_rewards_result, R.layout.exchange_rewards_loading});
        sViewsWithIds.put(R.id.rewards_list, 1);
    }
    // views
    public final android.support.v7.widget.RecyclerView rewardsList;
    public final clover.golden.match.redeem.rewards.binding.ExchangeRewardsResultBinding waitingLayout;
    public final clover.golden.match.redeem.rewards.binding.ExchangeRewardsResultBinding resultLayout;
    public final clover.golden.match.redeem.rewards.binding.ExchangeRewardsLoadingBinding loadingLayout;
    private final android.support.constraint.ConstraintLayout rootLayout;

    public FragmentExchangeRewardsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rewardsList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.waitingLayout = (clover.golden.match.redeem.rewards.binding.ExchangeRewardsResultBinding) bindings[2];
        this.resultLayout = (clover.golden.match.redeem.rewards.binding.ExchangeRewardsResultBinding) bindings[3];
        this.loadingLayout = (clover.golden.match.redeem.rewards.binding.ExchangeRewardsLoadingBinding) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * This initializer runs after super returns but before the rest of the constructor body, so
     * the markDirty call at the end still leaves the value 1.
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
        // Children are checked in field order, and the first one with pending work ends the check.
        if (waitingLayout.hasPendingBindings()) {
            return true;
        }
        if (resultLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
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
        waitingLayout.executePendingBindings();
        resultLayout.executePendingBindings();
        loadingLayout.executePendingBindings();
    }
}
