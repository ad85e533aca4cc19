/*
 * Hosts TurntableFragment in GameHostActivity, opened with the FRAGMENT_OPEN extra, and checks
 * what each spin spends and credits. The TurntableConfig singleton is cleared before each test and
 * given a level entry that selects the prize. The balance is set to 5000 so a paid spin can be
 * afforded. host.calls records each spend and credit as a string in order, and the tests compare
 * that list. idle(millis) advances the looper's clock, so the wheel and dialog timings pass
 * without real waiting.
 */
package clover.golden.match.redeem.rewards.ui.spin;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.TurntableConfig;
import clover.golden.match.redeem.rewards.ui.dialog.GameHostActivity;
import clover.golden.match.redeem.rewards.ui.main.MoneyResultDialog;
import clover.golden.match.redeem.rewards.ui.main.MultipleResultDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lucky wheel as LoadingActivity pushes it, hosted here by GameHostActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TurntableFragmentTest {
    private final TurntableConfig config = TurntableConfig.getInstance();
    private ActivityController<GameHostActivity> controller;
    private GameHostActivity host;

    @Before
    public void setUp() {
        // The config singleton keeps entries across tests, so the previous test's prize entries
        // are cleared.
        config.clear();
        config.setFirstOpen(false);
        Prefs.setCoinValue(5000);
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Drops videos held for this test so the next test's load is not swallowed.
        GameHostActivity.dropHeldVideos();
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameHostActivity.class)
                .putExtra("FRAGMENT_OPEN", TurntableFragment.class);
        controller = Robolectric.buildActivity(GameHostActivity.class, intent).setup();
        host = controller.get();
        idle(100);
    }

    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Presses spin and waits out the wheel and the entry animation; returns the result dialog. */
    private DialogFragment spinToResult() {
        host.findViewById(R.id.btn_play).performClick();
        // 9000 ms of looper time covers the spin and the dialog's entry animation; the result
        // dialog is then found under tag "d".
        idle(9000);
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("d");
    }

    @Test
    public void paidSpinCharges5000AndTheCoinPrizeIsCreditedOnClose() {
        config.putInt(config.getLevelCoinKeyPrefix() + "2000", 1);
        open();
        DialogFragment dialog = spinToResult();
        // The spend is recorded when the wheel spins, but the prize is credited only when its
        // dialog closes.
        assertEquals(Collections.singletonList("spend 5000 lucky spin"), host.calls);

        dialog.getDialog().findViewById(R.id.close_button).performClick();
        idle(100);
        assertEquals(Arrays.asList("spend 5000 lucky spin", "coins 2000 lucky_spin"), host.calls);

        // With one free spin, the next spin uses it, so the count drops to 0 and no spend is
        // added. The new dialog stays open, so no prize is credited and calls keeps two entries.
        config.setFreeCountAny(1);
        spinToResult();
        assertEquals(0, config.getFreeCountAny());
        assertEquals(2, host.calls.size());
    }

    @Test
    public void aMoneyPrizeIsCreditedWhenTheMoneyDialogCloses() {
        // Setting these entries makes the wheel land on the $0.10 money prize, shown in
        // MoneyResultDialog and credited as "cash 0.1".
        config.putInt(config.getCoinMoneyKeyPrefix() + "money", 100);
        config.putInt(config.getLevelMoneyKeyPrefix() + "$0.10", 1);
        open();
        DialogFragment dialog = spinToResult();
        assertTrue(dialog instanceof MoneyResultDialog);

        dialog.getDialog().findViewById(R.id.close_button).performClick();
        idle(100);
        assertEquals(Arrays.asList("spend 5000 lucky spin", "cash 0.1 lucky_spin"), host.calls);
    }

    @Test
    public void offlineTheFreeSpinButtonOnlyShowsTheNetworkDialog() {
        open();
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the free button only puts the network dialog under tag "d".
        // No spin runs, so dismissing it records no call.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.findViewById(R.id.btn_free).performClick();
        idle(100);
        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("d")).dismiss();
        idle(100);
        // no spin ran, so nothing is refunded
        assertTrue(host.calls.isEmpty());
    }

    @Test
    public void coinsMultipliedByTheAdAreCreditedWhenTheCountEnds() {
        config.putInt(config.getLevelCoinKeyPrefix() + "2000", 1);
        open();
        // With the SDK initialised, the coin prize opens MultipleResultDialog. Its action plays
        // the video, and after the 4000 ms count 2000 coins are credited doubled, as 4000.
        MopubSdkManager.initSdk(host);
        DialogFragment dialog = spinToResult();
        assertTrue(dialog instanceof MultipleResultDialog);

        dialog.getDialog().findViewById(R.id.action_button).performClick();
        idle(4000);
        assertEquals(Arrays.asList("spend 5000 lucky spin", "coins 4000 lucky_spin"), host.calls);
    }
}
