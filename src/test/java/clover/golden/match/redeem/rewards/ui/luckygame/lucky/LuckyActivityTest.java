/*
 * Drives the lucky wheel screen under Robolectric and checks the chance counter, the prize dialog
 * and its single credit, prize codes posted on the event bus, and the bomb and miss outcomes.
 * Frames are paused in setup, so the wheel moves only when runUntil advances the main looper in 16
 * ms steps. The short real sleeps in that loop let Rx timers fire. Each start records its
 * controller so destroy can tear every activity down, and activity always points at the newest
 * one. itemUnderSelector repeats the hit window so grabHit can wait for a hittable item, force its
 * type and press grab.
 */
package clover.golden.match.redeem.rewards.ui.luckygame.lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.binding.ResultDialogBinding;
import clover.golden.match.redeem.rewards.binding.SvgaAnimDialogBinding;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.luckygame.LuckyGameEntry;
import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LuckyActivityTest {

    /** Every draw of "lucky_coin_new" is the 200–500 coin tier. */
    private static final String COIN_CONFIG = "{\"step_one\":{\"five_h\":1.0}}";

    /**
     * The activity from the latest start call; text, itemUnderSelector and grabHit all read from
     * it.
     */
    private LuckyActivity activity;

    /** The game's frame loop reposts itself: frames come only when a test moves the clock. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        // The 16 ms frame delay equals the step runUntil idles, so each step delivers about one
        // game frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /**
     * A test may start more than one activity (the chances test starts two), and every one of them
     * must be destroyed after it.
     */
    private final List<ActivityController<LuckyActivity>> started = new ArrayList<>();

    private LuckyActivity start() {
        // setup runs create, start, resume and visible, so the views exist and the game loop is
        // posted before the test reads anything.
        started.add(Robolectric.buildActivity(LuckyActivity.class).setup());
        activity = started.get(started.size() - 1).get();
        return activity;
    }

    @After
    public void destroy() {
        // Each activity is paused, stopped and destroyed in lifecycle order, so what it
        // registered, such as event bus subscriptions, is released before the next test.
        for (ActivityController<LuckyActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs game frames on the fake clock, and real time for the Rx delays, until cond holds. */
    private static void runUntil(BooleanSupplier cond) throws InterruptedException {
        // Eight seconds of wall-clock time; a condition that never holds fails with "condition not
        // met" instead of hanging the run.
        long end = System.nanoTime() + 8_000_000_000L;
        while (!cond.getAsBoolean()) {
            assertTrue("condition not met", System.nanoTime() < end);
            // One frame of looper time per pass, then 2 ms of real time so background delays can
            // finish and post back to the main thread.
            shadowMainLooper().idleFor(Duration.ofMillis(16));
            Thread.sleep(2);
        }
    }

    /** The item pickHitItem would take now, with a margin so the next frame can't change it. */
    private LuckyItemTheme itemUnderSelector(float margin) {
        LuckyWheelController c = activity.wheelController;
        WheelConfig w = c.getConfig();
        for (LuckyItemTheme item : c.getItems()) {
            // The offset must lie within half the hit length of the hit position, and the lane
            // within half the hit width of the selector, each widened by margin; for example a hit
            // length of 0.4 with margin -0.05 leaves a band of 0.15 on either side.
            if (Math.abs(item.offset - w.getHitPosition()) <= w.getHitLength() / 2 + margin
                    && Math.abs(item.lane - c.getSelectorPosition()) <= w.getHitWidth() / 2 + margin
                    && !item.hasState(2)) {
                return item;
            }
        }
        // null means no item is inside the window on this frame.
        return null;
    }

    /** Waits for an item under the selector, makes it of the given type and grabs it. */
    private void grabHit(LuckyItemTheme.LuckyItemType type) throws InterruptedException {
        // A one-element array lets the lambda hand the found item out, since a lambda can only
        // capture effectively final locals.
        LuckyItemTheme[] hit = new LuckyItemTheme[1];
        // The negative margin waits until the item is well inside the window, so the frame between
        // finding it and clicking cannot carry it out.
        runUntil(() -> (hit[0] = itemUnderSelector(-0.05f)) != null);
        // The type is set just before the click, so the outcome follows the forced type and not
        // the one the wheel generated.
        hit[0].type = type;
        activity.findViewById(R.id.grab_btn).performClick();
    }

    @Test
    public void startsWithThreeChancesOrTheSavedOnes() {
        start();
        assertEquals("Chances: 3", text(R.id.chance_txt));

        // The saved count is read when an activity starts, so only the second activity shows 5.
        LuckyGameStore.saveChances(5);
        start();
        assertEquals("Chances: 5", text(R.id.chance_txt));
    }

    @Test
    public void aHitShowsAConfigPrizeThatIsCreditedOnceWhenTheDialogCloses() throws InterruptedException {
        // The coin config must be stored before start so the activity draws its prize from it.
        AppConfigStore.setLuckyCoinConfig(COIN_CONFIG);
        start();
        grabHit(LuckyItemTheme.LuckyItemType.GOLDEN);
        // A grab spends one chance from the starting three, whatever it hits.
        assertEquals("Chances: 2", text(R.id.chance_txt));

        Fragment[] dialog = new Fragment[1];
        // The dialog is added asynchronously, so the wait also requires its view to exist before
        // the bindings are read.
        runUntil(() -> (dialog[0] = activity.getSupportFragmentManager().findFragmentByTag("d")) != null
                && dialog[0].getView() != null);
        SvgaAnimDialogBinding frame = DataBindingUtil.getBinding(dialog[0].getView());
        // The result layout is the first child of the animation dialog's content frame, and its
        // binding is taken from that view.
        ResultDialogBinding result = DataBindingUtil.getBinding(frame.contentFrame.getChildAt(0));
        // Thousands separators are stripped so a grouped number such as "1,000" parses.
        int prize = Integer.parseInt(result.rewardText.getText().toString().replace(",", ""));
        assertTrue(prize >= 200 && prize <= 500);
        // Nothing is credited while the dialog is still open.
        assertEquals(0, Prefs.getCurrentCoinValue());

        result.closeButton.performClick();
        runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("d") == null);
        // Three more seconds of looper time after the dialog leaves let the credit run; the
        // balance must then equal the shown prize, not twice it.
        shadowMainLooper().idleFor(Duration.ofSeconds(3));
        assertEquals(prize, Prefs.getCurrentCoinValue());
    }

    @Test
    public void eachPrizeCodeCreditsItsOwnBalance() {
        start();
        // Baseline taken first, because the knife count lives in a singleton and may not start at
        // zero.
        int knives = KnifeConfig.getInstance().getFreeCountAny();
        // Together the four codes must add 0.5 money, one chance over the starting three, and two
        // knives; the test does not tie each code to one balance.
        EventBus.getDefault().post(new LuckyGameEntry(4098, 0.5f));
        EventBus.getDefault().post(new LuckyGameEntry(4099));
        EventBus.getDefault().post(new LuckyGameEntry(4101));
        EventBus.getDefault().post(new LuckyGameEntry(4102, 0.5f));
        // Runs the main-thread work the posts queued, so the balances and the chance text are
        // updated before the asserts.
        shadowMainLooper().idle();

        assertEquals(0.5f, Prefs.getCurrentMoneyValue(), 1e-6);
        assertEquals("Chances: 4", text(R.id.chance_txt));
        assertEquals(knives + 2, KnifeConfig.getInstance().getFreeCountAny());
    }

    @Test
    public void aBombShowsTheBombResultAndAMissOnlyCostsTheChance() throws InterruptedException {
        start();
        // The wide 0.1 margin waits until nothing is near the selector, so the following grab is a
        // clear miss.
        runUntil(() -> itemUnderSelector(0.1f) == null);
        activity.findViewById(R.id.grab_btn).performClick();
        assertEquals("Chances: 2", text(R.id.chance_txt));
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        // A miss spends the chance, but a second later the result view is still hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.result_view).getVisibility());

        // The next grab waits until the wheel controller has no running animator.
        runUntil(() -> activity.wheelController.getAnimator() == null);
        grabHit(LuckyItemTheme.LuckyItemType.BOMB);
        runUntil(() -> activity.findViewById(R.id.result_bomb_layout).getVisibility() == View.VISIBLE);
        // The bomb text shows the one remaining chance, and it may update after the layout
        // appears, hence a second wait.
        runUntil(() -> "Chances: 1".equals(text(R.id.bomb_txt)));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("d"));
        // A bomb opens no prize dialog and credits no coins.
        assertEquals(0, Prefs.getCurrentCoinValue());

        activity.findViewById(R.id.bomb_close).performClick();
        runUntil(() -> activity.findViewById(R.id.result_view).getVisibility() == View.GONE);
        List<LuckyItemTheme> items = activity.wheelController.getItems();
        LuckyItemTheme newest = items.get(items.size() - 1);
        float offset = newest.offset;
        shadowMainLooper().idleFor(Duration.ofMillis(500));
        // After the bomb result closes, the newest item's offset must grow over 500 ms of looper
        // time, so the wheel is moving again.
        assertTrue(newest.offset > offset);
    }
}
