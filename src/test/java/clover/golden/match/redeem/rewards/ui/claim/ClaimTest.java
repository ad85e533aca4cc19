/*
 * Exercises the daily-reward and missed-reward dialogs on a plain AppCompatActivity, with the
 * reward history written into Prefs beforehand. streak builds consecutive day records, openDaily
 * shows the dialog and gathers every amount its dismiss callback hands back into credited, and
 * page finds a pager page by its binding class. Tests involving ads start the SDK first and poll
 * with waitFor, because the video and the credit arrive over several looper passes. tearDown then
 * drains ten seconds of looper time.
 */
package clover.golden.match.redeem.rewards.ui.claim;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.binding.DailyRewardDialogBinding;
import clover.golden.match.redeem.rewards.binding.DailyRewardDialogMissedSecondBinding;
import clover.golden.match.redeem.rewards.binding.DailyRewardDialogSecondBinding;
import clover.golden.match.redeem.rewards.binding.DailyRewardMissedDialogBinding;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.RewardRecord;
import clover.golden.match.redeem.rewards.config2.TigerConfig;
import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameStore;
import clover.golden.match.redeem.rewards.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClaimTest {
    /**
     * 24 * 3600 is computed as an int, and multiplying by 1000L makes the result a long, so
     * products such as (i + daysAgo) * DAY stay long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private AppCompatActivity activity;
    /**
     * Collects every amount passed to the dismiss callback, in order, so tests compare it with
     * List.of.
     */
    private final List<Integer> credited = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Lets the ad refills that a shown ad schedules finish within this test. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    private static long today() {
        // Records are dated from the server clock's midnight, not the device clock.
        return DateUtils.startOfDay(ServerClock.getInstance().getCurrentTime()).getTime();
    }

    /** A streak of count days whose last day lies daysAgo days back. */
    private static void streak(int count, int daysAgo) {
        ArrayList<RewardRecord> records = new ArrayList<>();
        // Oldest first. For example, streak(3, 2) stores today-4, today-3 and today-2 days, each
        // worth 1250 and not doubled, which leaves yesterday as the missed day.
        for (int i = count - 1; i >= 0; i--) {
            records.add(new RewardRecord(today() - (i + daysAgo) * DAY, 1250, false));
        }
        Prefs.setDailyRewardData(records);
    }

    private DailyRewardDialog openDaily() {
        DailyRewardDialog dialog = DailyRewardDialog.newInstance(activity.getSupportFragmentManager());
        // credited::add receives the amount the dialog reports when it is dismissed.
        dialog.setDismissCallback(credited::add);
        dialog.show3();
        // Idling commits the show, so the dialog's view and pages exist for page.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** The binding of the pager page of the given type. */
    private static <T extends ViewDataBinding> T page(Fragment dialog, Class<T> type) {
        // The dialog's root view is the pager. A null return, when no child has a binding of the
        // type, surfaces as a NullPointerException at the caller's click.
        ViewGroup pager = (ViewGroup) dialog.getView();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(pager.getChildAt(i));
            if (type.isInstance(binding)) {
                return type.cast(binding);
            }
        }
        return null;
    }

    /** The ad SDK starts once per process, as in the app. */
    private void startAds() {
        // The SDK's initialised state persists between tests in one process, so later tests skip
        // initSdk and only idle.
        if (!MopubSdkManager.isSdkInitialized()) {
            MopubSdkManager.initSdk(activity);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Runs at most 200 rounds of 50 ms of looper time plus a 10 ms real sleep, which is 10 s
        // simulated and about 2 s real, and then asserts the condition.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int lastValue() {
        ArrayList<RewardRecord> records = Prefs.getDailyRewardData();
        // Reads the newest record, which is the last in the list; an empty history throws.
        return records.get(records.size() - 1).rewardValue;
    }

    @Test
    public void claimingTodayAddsARecordAndHandsItsCoinsOverOnClose() {
        // Two days ending yesterday make today the third claim: a record dated today, worth 2000.
        streak(2, 1);
        DailyRewardDialog dialog = openDaily();
        page(dialog, DailyRewardDialogBinding.class).action.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(3, Prefs.getDailyRewardData().size());
        assertEquals(today(), Prefs.getDailyRewardData().get(2).dailyStartTime);
        assertEquals(2000, lastValue());
        // The coins reach the callback only when the second page is closed, not at the claim
        // itself.
        page(dialog, DailyRewardDialogSecondBinding.class).imgClose.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(2000), credited);
    }

    @Test
    public void aSecondClaimTheSameDayIsRefused() {
        // The last record is dated today, so the action is disabled and even a forced click adds
        // no record.
        streak(3, 0);
        DailyRewardDialog dialog = openDaily();
        DailyRewardDialogBinding grid = page(dialog, DailyRewardDialogBinding.class);
        assertFalse(grid.action.isEnabled());
        grid.action.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, Prefs.getDailyRewardData().size());
    }

    @Test
    public void theSeventhDayGrantsPlaysSpinsAndLuckyCoins() {
        // Six days ending yesterday make today the seventh, which also adds 3 knife plays, 3 free
        // spins and 10 lucky coins.
        streak(6, 1);
        int knife = KnifeConfig.getInstance().getFreeCountAny();
        int spins = TigerConfig.getInstance().getCompletelyFreeCount();
        int lucky = LuckyGameStore.getLuckyCoins();
        DailyRewardDialog dialog = openDaily();
        page(dialog, DailyRewardDialogBinding.class).action.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(7, Prefs.getDailyRewardData().size());
        assertEquals(knife + 3, KnifeConfig.getInstance().getFreeCountAny());
        assertEquals(spins + 3, TigerConfig.getInstance().getCompletelyFreeCount());
        assertEquals(lucky + 10, LuckyGameStore.getLuckyCoins());
    }

    @Test
    public void theDoubleOfferByAdDoublesTheReward() {
        startAds();
        // With no history written, this claim is a first day. The ad offer on the second page
        // raises it to 2500 and flags record 0 as doubled.
        DailyRewardDialog dialog = openDaily();
        page(dialog, DailyRewardDialogBinding.class).action.performClick();
        ShadowLooper.idleMainLooper();

        page(dialog, DailyRewardDialogSecondBinding.class).actionLayout.performClick();
        // The credit only comes after the rewarded video reports, so the check polls rather than
        // idling once.
        waitFor(() -> !credited.isEmpty());
        assertEquals(List.of(2500), credited);
        assertTrue(Prefs.getDailyRewardData().get(0).doubleReward);
    }

    @Test
    public void theMissedDayComesBackByAdOrTheStreakIsGivenUp() {
        startAds();
        // The last claim was two days ago, which leaves exactly one missed day.
        streak(3, 2);
        MissedRewardDialog missed = MissedRewardDialog.newInstance(activity.getSupportFragmentManager());
        missed.show3();
        ShadowLooper.idleMainLooper();
        page(missed, DailyRewardMissedDialogBinding.class).action.performClick();

        // the day is restored, worth the fourth tile, and the daily dialog follows
        waitFor(() -> Prefs.getDailyRewardData().size() == 4);
        assertEquals(3000, lastValue());
        assertNotNull(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DailyRewardDialog).findFirst().orElse(null));

        // Refusal path: cancelling the first missed page brings up its second page, and cancelling
        // that one clears the whole stored streak.
        streak(3, 2);
        missed = MissedRewardDialog.newInstance(activity.getSupportFragmentManager());
        missed.show3();
        ShadowLooper.idleMainLooper();
        page(missed, DailyRewardMissedDialogBinding.class).tvCancel.performClick();
        ShadowLooper.idleMainLooper();
        page(missed, DailyRewardDialogMissedSecondBinding.class).tvCancel.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Prefs.getDailyRewardData().isEmpty());
    }
}
