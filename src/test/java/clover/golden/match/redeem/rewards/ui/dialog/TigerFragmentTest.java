/*
 * Drives TigerFragment inside GameHostActivity and checks the reward calls the host records. setUp
 * clears TigerConfig and marks it as not first-open, so counters start the same in every test.
 * open builds the host with the fragment class, starts the ad SDK and idles. idle then advances
 * the main looper by set amounts, which is how spins, delays and the result dialog tagged "d" are
 * reached. Tests fix a draw by writing entries under the config's key prefixes before spinning.
 */
package clover.golden.match.redeem.rewards.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.TigerConfig;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The slot machine as LoadingActivity pushes it, hosted here by GameHostActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TigerFragmentTest {
    private final TigerConfig config = TigerConfig.getInstance();
    private ActivityController<GameHostActivity> controller;
    private GameHostActivity host;

    @Before
    public void setUp() {
        config.clear();
        config.setFirstOpen(false);
    }

    @After
    public void tearDown() {
        // Every test must call open, or controller is null here.
        controller.destroy();
        GameHostActivity.dropHeldVideos();
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameHostActivity.class)
                .putExtra("FRAGMENT_OPEN", TigerFragment.class);
        controller = Robolectric.buildActivity(GameHostActivity.class, intent).setup();
        host = controller.get();
        MopubSdkManager.initSdk(host);
        idle(100);
    }

    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private DialogFragment resultDialog() {
        // Null until a spin or the offline check has shown a dialog.
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("d");
    }

    @Test
    public void paidSpinCharges5000AndTheResultDialogCreditsTheDrawnCoins() {
        open();
        // With no coins stored, the spin only toasts and records no call.
        host.findViewById(R.id.spin_button).performClick();
        assertEquals(host.getString(R.string.toast_coin_not_enough), ShadowToast.getTextOfLatestToast());
        assertTrue(host.calls.isEmpty());

        Prefs.setCoinValue(5000);
        // 5000 coins pay for exactly one spin, and the entry for "10000" under the coin-level
        // prefix is what this draw lands on.
        config.putInt(config.getLevelCoinKeyPrefix() + "10000", 1);
        host.findViewById(R.id.spin_button).performClick();
        // The charge is recorded at the click, before the reels run.
        assertEquals(Collections.singletonList("spend 5000 lucky slots"), host.calls);
        idle(3000);

        ViewGroup reels = host.findViewById(R.id.slot_machine);
        for (int i = 0; i < 3; i++) {
            ImageView reel = (ImageView) reels.getChildAt(i);
            // All three reels stop on img_slot_machine_garape for this draw.
            assertEquals(R.mipmap.img_slot_machine_garape, shadowOf(reel.getDrawable()).getCreatedFromResId());
        }
        TextView amount = resultDialog().getDialog().findViewById(R.id.tv_amount);
        assertEquals("10,000", amount.getText().toString());
        idle(2000);
        resultDialog().getDialog().findViewById(R.id.iv_close).performClick();
        idle(100);
        // Coins are handed over only when the dialog is closed, after the charge.
        assertEquals(Arrays.asList("spend 5000 lucky slots", "coins 10000 lucky_slot"), host.calls);
    }

    @Test
    public void aCashPrizeIsCreditedTimesTheMultipleOnOk() {
        Prefs.setCoinValue(5000);
        Prefs.setDollarRewardMultiple(2f);
        // A $0.10 prize times the multiple 2 gives 0.2 on the OK button.
        config.putInt(config.getCoinMoneyKeyPrefix() + "money", 100);
        config.putInt(config.getLevelMoneyKeyPrefix() + "$0.10", 1);
        open();
        host.findViewById(R.id.spin_button).performClick();
        idle(3000);

        resultDialog().getDialog().findViewById(R.id.btn_action).performClick();
        idle(100);
        assertEquals(Arrays.asList("spend 5000 lucky slots", "cash 0.2 lucky_slot"), host.calls);
    }

    @Test
    public void anAdSpinCostsNothingAndItsChanceComesBackAfter30Minutes() {
        open();
        host.findViewById(R.id.free_spin_button).performClick();
        idle(100);
        // The ad spin uses one free chance, taking the count from 3 to 2, and no call is recorded
        // since nothing was paid.
        assertEquals(2, config.getFreeCount());
        idle(3000);
        assertTrue(host.calls.isEmpty());

        // Moving the stored time back 30 minutes makes the resume restore the chance: 2 becomes 3,
        // and the label shows it.
        config.setFreeChanceServerTime(config.getFreeChanceServerTime() - 30 * 60 * 1000L);
        controller.pause().resume();
        assertEquals(3, config.getFreeCount());
        assertEquals(host.getString(R.string.tiger_free_count, 3),
                ((TextView) host.findViewById(R.id.free_count_text)).getText().toString());
    }

    @Test
    public void offlineTheFreeSpinButtonOnlyShowsTheNetworkDialog() {
        open();
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null info for both Wi-Fi and mobile makes the device look offline.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        host.findViewById(R.id.free_spin_button).performClick();
        idle(100);
        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("d")).dismiss();
        idle(100);
        // no spin ran, so nothing is refunded
        assertTrue(host.calls.isEmpty());
    }

    @Test
    public void the50thPlayOfTheDayStartsAnHourWaitThatAVideoHalves() {
        open();
        Prefs.setCoinValue(5000);
        // A count of 49 makes this spin the 50th of the day, which adds one view to
        // waiting_container.
        config.setTodayCount(49);
        host.findViewById(R.id.spin_button).performClick();
        idle(3000);
        ViewGroup waiting = host.findViewById(R.id.waiting_container);
        assertEquals(1, waiting.getChildCount());

        long start = config.getTodayLimitTime();
        host.findViewById(R.id.halve_button).performClick();
        idle(100);
        assertEquals(2, config.getHalfTimeUsedCount());
        // One tap on the halve button moves the limit time back more than 29 minutes.
        assertTrue(start - config.getTodayLimitTime() > 29 * 60 * 1000L);
    }
}
