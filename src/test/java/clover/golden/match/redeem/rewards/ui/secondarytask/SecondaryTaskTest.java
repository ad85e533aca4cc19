/*
 * Checks that the coin count of a partner app, shown in MiniRewardDialog, turns into chances and a
 * tier reported to the local server. A guest login first signs in against LocalServerRule.
 * showPartnerCoins then feeds successive coin counts through the dialog, and the test reads the
 * chance count locally and the slave coin value on both sides.
 */
package clover.golden.match.redeem.rewards.ui.secondarytask;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.network.model.SecondaryReward;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.GuestLogin;
import clover.golden.match.redeem.rewards.ui.secondarytask.widget.MiniRewardDialog;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SecondaryTaskTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    private FragmentActivity host;

    /** The partner app's coins as the home screen gets them, shown in the mini reward dialog. */
    private void showPartnerCoins(int coins) {
        MiniRewardDialog dialog = MiniRewardDialog.newInstance(host.getSupportFragmentManager());
        // The reward is parsed from JSON by Gson, so it is built the way a server reply would be,
        // with only the coin field set.
        dialog.setRewardInfo(new Gson().fromJson("{\"coin\":" + coins + "}", SecondaryReward.class));
        dialog.display();
        // Idling after display and again after dismiss lets the dialog's show and dismiss work run
        // before the next count is fed in.
        ShadowLooper.idleMainLooper();
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
    }

    private int serverSlaveCoin() {
        // blockingFirst waits for the server's reply, so await can poll until the reported value
        // arrives.
        return ServerClient.getService().getCommonStatus().blockingFirst().getCommonStatus().getSlaveCoin();
    }

    @Test
    public void reachingACoinMilestoneAddsChancesOnceAndReportsTheTier() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Prefs.setUserAdvertisingId("ad-secondary");
        AuthManager.getInstance().setProvider(new GuestLogin(host));
        AuthManager.getInstance().logIn(host);
        await(LocalServerRule::signedIn);

        showPartnerCoins(250_000);
        assertEquals(1, SecondaryTaskUtils.getChance());
        assertEquals(-2, Prefs.getCommonStatus().getSlaveCoin());
        await(() -> serverSlaveCoin() == -2);

        // 300,000 adds no chance after 250,000, so the first milestone counts only once.
        showPartnerCoins(300_000);
        assertEquals(1, SecondaryTaskUtils.getChance());

        // 5,500,000 raises the chances to 3 in total and the server's value becomes 5.
        showPartnerCoins(5_500_000);
        assertEquals(3, SecondaryTaskUtils.getChance());
        await(() -> serverSlaveCoin() == 5);
    }
}
