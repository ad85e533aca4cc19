/*
 * Binds the leaderboard screen: seven views found by id, among them the custom banner and user
 * row, plus the loading and error layouts bound through their own binding classes. Building it
 * maps all ten slots at once. Afterwards this binding counts as pending while its own flag or
 * either child's is set, and executing it clears its flag, then runs both children in turn.
 */
package clover.golden.match.redeem.rewards.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ui.leaderboard.widget.LeaderboardBanner;
import clover.golden.match.redeem.rewards.ui.leaderboard.widget.LeaderboardUserView;

/**
 * Binding for R.layout.fragment_leaderboard: the header, the ranked list with its banner and the
 * user's own row, and the included loading and error layouts.
 */
public class FragmentLeaderboardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Included layouts are bound to their own classes, found by their root tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The tags leaderboard_loading and leaderboard_error must match the tags on the include
        // elements for mapBindings to place the child bindings in slots 8 and 9.
        sIncludes.setIncludes(0,
                new String[] {"leaderboard_loading", "leaderboard_error"},
                new int[] {8, 9},
                new int[] {R.layout.leaderboard_loading, R.layout.leaderboard_error});
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.tv_end_time, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.banner_view, 5);
        sViewsWithIds.put(R.id.rv_leaderboard, 6);
        sViewsWithIds.put(R.id.rank_view, 7);
    }

    public final TextView tvDate;
    public final TextView tvAmount;
    public final TextView tvEndTime;
    public final View layoutContent;
    public final LeaderboardBanner bannerView;
    public final RecyclerView rvLeaderboard;
    public final LeaderboardUserView rankView;
    public final LeaderboardLoadingBinding layoutLoading;
    public final LeaderboardErrorBinding layoutError;
    private final LinearLayout rootLayout;
    /**
     * All bits are set at first, and the markDirty call at the end of the constructor narrows this
     * to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentLeaderboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.tvDate = (TextView) bindings[1];
        this.tvAmount = (TextView) bindings[2];
        this.tvEndTime = (TextView) bindings[3];
        this.layoutContent = (View) bindings[4];
        this.bannerView = (LeaderboardBanner) bindings[5];
        this.rvLeaderboard = (RecyclerView) bindings[6];
        this.rankView = (LeaderboardUserView) bindings[7];
        this.layoutLoading = (LeaderboardLoadingBinding) bindings[8];
        this.layoutError = (LeaderboardErrorBinding) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // The error layout is asked only when the loading layout has nothing pending, since ||
        // stops at the first true.
        return layoutLoading.hasPendingBindings() || layoutError.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // no bound expressions: only the included bindings are run
        layoutLoading.executePendingBindings();
        layoutError.executePendingBindings();
    }
}
