/*
 * Shows LeaderboardFragment in a bare SupportActivity against the local server and checks the
 * ranking it builds and its one-hour cache. A guest logs in and syncs 20,000,000 coins, and show
 * attaches a fresh fragment and waits for its content. rankRequests counts the rank list calls
 * that the server recorded, so each show can be told to have fetched or reused the list. Moving
 * the stored generation time an hour back forces the next show to fetch again.
 */
package clover.golden.match.redeem.rewards.ui.leaderboard;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.base.SupportActivity;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.databinding.FragmentLeaderboardBinding;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.GuestLogin;
import clover.golden.match.redeem.rewards.ui.leaderboard.adapter.LeaderboardAdapter;
import clover.golden.match.redeem.rewards.ui.leaderboard.model.LeaderboardItem;
import clover.golden.match.redeem.rewards.utils.DataSyncUtils;

import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardFragmentTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    private List<LeaderboardItem> show() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        LeaderboardFragment fragment = new LeaderboardFragment();
        // commitNow attaches the fragment at once, so its view and binding exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FragmentLeaderboardBinding binding = DataBindingUtil.getBinding(fragment.getView());
        // The rows are read only after the content layout becomes visible.
        await(() -> binding.layoutContent.getVisibility() == View.VISIBLE);
        return ((LeaderboardAdapter) binding.rvLeaderboard.getAdapter()).getData();
    }

    private long rankRequests() {
        // Counts the recorded requests equal to the exact rank list request line and ignores all
        // others.
        return local.server.getRequests().stream().filter("POST /lw/coin/rank/list"::equals).count();
    }

    @Test
    public void loadsTheRankingFromTheServerByCoinsAndKeepsItForAnHour() {
        Prefs.setUserAdvertisingId("ad-leader");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthManager.getInstance().setProvider(new GuestLogin(activity));
        AuthManager.getInstance().logIn(activity);
        // Sign-in must finish before the balance is set and synced.
        await(LocalServerRule::signedIn);
        Prefs.setCurrentCoinValueAndNotify(20_000_000, false);
        DataSyncUtils.sync();
        // The total reaching 20,000,000 marks that the sync reply arrived before the board is
        // loaded.
        await(() -> Prefs.getTotalCoinValue() == 20_000_000);

        List<LeaderboardItem> rows = show();
        assertEquals(1, rankRequests());
        assertEquals(100, rows.size());
        List<LeaderboardItem> sorted = new ArrayList<>(rows);
        // Sorting a copy by LeaderboardItem's own order and comparing it shows that the fragment
        // returns rows already in that order.
        Collections.sort(sorted);
        assertEquals(sorted, rows);
        // The user, first by coins, gets a made-up row above; ranks follow the order.
        assertEquals(UserStore.loadUser().getUserId(), rows.get(1).getUserId());
        // findUserRank gives 2 for the user at index 1, and the last of the 100 rows carries rank
        // 100, so the rank here is the index plus one.
        assertEquals(2, LeaderboardManager.findUserRank(rows));
        assertTrue(rows.get(0).getCoin() > 20_000_000 && rows.get(0).getUserId() == -1);
        assertEquals(100, rows.get(99).getRanking());

        // Within the hour the second show reuses the list, so there is still one request.
        show();
        assertEquals(1, rankRequests());

        // Moves the stored time back by 3,600,000 ms, one hour, so the list counts as stale and
        // the third show fetches again.
        MMKV.defaultMMKV().putLong("KEY_LAST_LEADERBOARD_GENERATE_TIME",
                MMKV.defaultMMKV().getLong("KEY_LAST_LEADERBOARD_GENERATE_TIME", 0L) - 3_600_000L);
        show();
        assertEquals(2, rankRequests());
    }
}
