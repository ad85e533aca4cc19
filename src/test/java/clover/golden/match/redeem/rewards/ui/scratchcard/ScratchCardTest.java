/*
 * Runs the scratch card page under Robolectric and checks how cards are built, scratched, paid out
 * and unlocked by rewarded videos. Each page test opens a plain activity, inflates the page and
 * reads the ScratchCardManager singleton, whose saved group the page resumes. Scratching is done
 * with synthetic touch strokes. Payouts reach the test as CardResultHolder events on the default
 * EventBus, which onEvent collects into posted. idle() runs only main-looper work that is due now,
 * while waitUntil() polls in real time for Glide loads, timers and delays. Because the manager,
 * Glide and the ad manager live for the whole process, tearDown resets them so the next test
 * starts from scratch.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mopub.mobileads.MoPubRewardedVideos;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdUnitIds;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.scratchcard.event.CardResultHolder;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.Award;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.CardResult;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.ScratchCardData;
import clover.golden.match.redeem.rewards.ui.scratchcard.widget.ScratchCardView;
import clover.golden.match.redeem.rewards.ui.scratchcard.widget.ScratchImageView;
import clover.golden.match.redeem.rewards.ui.scratchcard.widget.ScratchResultDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scratch card stack in a plain activity, inflated from the project's scratch_card_page layout.
 * Native graphics, so that scratching really clears the overlay's pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchCardTest {
    /**
     * Results in the order they were posted; tests read them by index, so a stray event from an
     * earlier step moves the later ones.
     */
    private final List<CardResult> posted = new ArrayList<>();
    /**
     * Stays null in tests that never open an activity (payoutsShrinkOnlyPastTheThresholds), which
     * is why tearDown checks it before destroying.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Runs AsyncTask work inline on the calling thread, so loads finish during idle() instead
        // of on a pool the looper cannot drain.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registered before any page opens, so a result posted at any point in the test lands in
        // posted.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered first, so nothing posted while the page is being destroyed is added to
        // posted.
        EventBus.getDefault().unregister(this);
        // detaches the page, which leaves the EventBus
        if (controller != null) {
            controller.destroy();
        }
        // Resets the process-wide Glide instance, so the next test's activity does not reuse one
        // bound to this test's application.
        Glide.tearDown();
        // the ad manager and the SDK stand-in outlive the test's application: drop the videos
        // preloaded for this one, or the next test's load would find them held and do nothing
        RewardAdManager.getInstance().destroyAds();
        for (String unitId : AdUnitIds.rewardedUnitIds) {
            MoPubRewardedVideos.showRewardedVideo(unitId);
        }
        // Runs the callbacks queued by destroyAds and the show calls before the next test begins.
        idle();
    }

    @Subscribe
    public void onEvent(CardResultHolder holder) {
        posted.add(holder.getResult());
    }

    /**
     * With no saved group, opening the page makes the manager build a new group, show three cards
     * and save all 50.
     */
    @Test
    public void aNewGroupIsBuiltFromTheRemoteConfigAndSaved() {
        openPage();
        ScratchCardManager manager = ScratchCardManager.getInstance();
        assertEquals(50, manager.cards.size());
        // loadCards reads the saved group back, which shows the group was persisted and not only
        // held in memory.
        assertEquals(50, manager.loadCards().size());
        // The container holds one child that is not a card besides the cards shown, hence the -1;
        // topCard reads the last child.
        assertEquals(3, container().getChildCount() - 1);
        int free = 0;
        int[] types = new int[4];
        for (ScratchCardData card : manager.cards) {
            free += card.isFree() ? 1 : 0;
            // Result types must fall in 0..3, or the array index throws and the test fails.
            // Example: with 5 of type 2, 5 of type 3 and at least 6 of type 1, at most 34 of the
            // 50 cards are type 0.
            types[card.getResult().getType()]++;
        }
        assertEquals(5, free);
        // both balances are 0: card 0 wins the dollar multiple, card 2 wins 100,000 coins
        assertEquals(1, manager.cards.get(0).getResult().getType());
        assertEquals(Prefs.getDollarRewardMultiple(), manager.cards.get(0).getResult().getAwardDollar().getAwradValue(), 0f);
        assertEquals(100000f, manager.cards.get(2).getResult().getAwardCoin().getAwradValue(), 0f);
        // about 5 dollar results (the rounding of the config shares may give a few more) and the winner
        assertTrue(types[1] >= 6);
        assertEquals(5, types[2]);
        assertEquals(5, types[3]);
    }

    @Test
    public void scratchingPastHalfShowsTheResultAndPostsItThenTheNextCardComes() {
        openPage();
        ScratchCardView top = topCard();
        // Strokes cover the whole overlay, which is past half of it, so the card reveals and the
        // result dialog follows.
        scratch(top);
        waitUntil(() -> dialog(ScratchResultDialog.class) != null);
        ScratchResultDialog dialog = dialog(ScratchResultDialog.class);
        // Taking the prize closes the dialog and posts the result; the card is marked used
        // asynchronously, so the next line waits for both.
        dialog.getDialog().findViewById(R.id.win_btn_img).performClick();
        waitUntil(() -> !posted.isEmpty() && top.getScratchCard().isUsed());

        assertEquals(1, posted.get(0).getType());
        assertEquals(Prefs.getDollarRewardMultiple(), posted.get(0).getAwardDollar().getAwradValue(), 0f);
        // Checks the used flag in the saved group, not only on the view's card.
        assertTrue(ScratchCardManager.getInstance().loadCards().get(0).isUsed());
        // The spent card leaves the container after a delay, then a new one is added, so three
        // cards show again.
        waitUntil(() -> top.getParent() == null);
        assertEquals(3, container().getChildCount() - 1);
    }

    @Test
    public void aLockedCardIsFreedByARewardedVideo() {
        ScratchCardManager manager = buildGroup();
        // Marks five cards used and saves the group, so the page resumes it with a locked card on
        // top.
        for (int i = 0; i < 5; i++) {
            manager.cards.get(i).setUsed(true);
        }
        manager.saveCards();
        openPage();
        View lock = topCard().findViewById(R.id.scratch_lock_view);
        assertEquals(View.VISIBLE, lock.getVisibility());

        // The SDK is initialised and left to load before the click, so the lock button has a
        // rewarded video to play.
        MopubSdkManager.initSdk(activity);
        idle();
        lock.findViewById(R.id.lock_btn_bg).performClick();
        idle();
        // One video unlocks five cards, indices 5 to 9, and card 10 stays locked.
        assertEquals(View.GONE, lock.getVisibility());
        for (int i = 5; i < 10; i++) {
            assertTrue(manager.cards.get(i).isFree());
        }
        assertFalse(manager.cards.get(10).isFree());
    }

    @Test
    public void whenAllCardsAreUsedTheCountdownShowsAndItsVideoAddsThreeCards() {
        ScratchCardManager manager = buildGroup();
        for (ScratchCardData card : manager.cards) {
            card.setUsed(true);
        }
        manager.saveCards();
        // Stamping the use time with the server clock's current time makes the page open in the
        // countdown, with no cards in the container.
        manager.setUsedTime(ServerClock.getInstance().getCurrentTime());
        openPage();
        View countdown = activity.findViewById(R.id.scratch_count_down_view);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(0, container().getChildCount() - 1);

        MopubSdkManager.initSdk(activity);
        idle();
        // The countdown's video adds three fresh cards and hides the countdown as INVISIBLE, not
        // GONE.
        countdown.findViewById(R.id.time_btn).performClick();
        idle();
        assertEquals(View.INVISIBLE, countdown.getVisibility());
        assertEquals(3, container().getChildCount() - 1);
        assertEquals(3, manager.countUnrevealed());
        // The new top card's data is an element of the manager's list, so the added cards join the
        // saved group.
        assertTrue(manager.cards.contains(topCard().getScratchCard()));
        assertEquals(1, manager.getExtraCount());
        int limit = manager.getWinLimit();
        // Card 1 of the extended group holds a coin award equal to the manager's win limit.
        assertEquals(limit, (int) manager.cards.get(1).getResult().getAwardCoin().getAwradValue());
    }

    @Test
    public void offlineTheNetworkDialogShowsAndNoRewardIsPosted() {
        openPage();
        ScratchCardView top = topCard();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types and the active network are cleared, so any connectivity query the
        // page makes finds no network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setActiveNetworkInfo(null);
        scratch(top);
        waitUntil(() -> dialog(NetworkErrorDialog.class) != null);
        dialog(NetworkErrorDialog.class).getDialog().findViewById(R.id.btn_ok).performClick();
        // Offline, the card is still marked used once the network dialog is dismissed, yet no
        // result is posted and no result dialog opens.
        waitUntil(() -> top.getScratchCard().isUsed());

        assertTrue(posted.isEmpty());
        assertEquals(null, dialog(ScratchResultDialog.class));
    }

    @Test
    public void theResultDialogMultipliesCoinsByVideoAndPaysNoUncollectedDollars() {
        // Only the activity is opened; the result dialogs are shown directly, without the scratch
        // page.
        openActivity();
        MopubSdkManager.initSdk(activity);
        idle();
        // coins: the multiplier video doubles the posted amount
        ScratchResultDialog.newInstance(activity.getSupportFragmentManager(), new CardResult(new Award(0, 500), 0), false).show3();
        idle();
        ScratchResultDialog dialog = dialog(ScratchResultDialog.class);
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.multiple_layout).getVisibility());
        // Pressing the action plays the multiplier video; the coin result of 500 is posted
        // doubled, as 1000.
        dialog.getDialog().findViewById(R.id.action).performClick();
        waitUntil(() -> !posted.isEmpty());
        assertEquals(1000f, posted.get(0).getAwardCoin().getAwradValue(), 0f);

        // dollars that need a collect video: closed without it, the result pays nothing (type -1)
        Prefs.setMoneyValue(10 * Prefs.getDollarRewardMultiple());
        Prefs.setDollarCollect(100);
        CardResult dollars = new CardResult(new Award(0, 0), 1);
        dollars.setAwardDollar(new Award(1, 0.5f));
        ScratchResultDialog.newInstance(activity.getSupportFragmentManager(), dollars, false).show3();
        idle();
        dialog(ScratchResultDialog.class).getDialog().findViewById(R.id.img_close).performClick();
        // Waits for a second event, because the coin dialog's event is still at index 0.
        waitUntil(() -> posted.size() == 2);
        assertEquals(-1, posted.get(1).getType());
    }

    @Test
    public void payoutsShrinkOnlyPastTheThresholds() {
        ScratchCardManager manager = ScratchCardManager.getInstance();
        float multiple = Prefs.getDollarRewardMultiple();
        CardResult coins = new CardResult(new Award(0, 5000), 0);
        CardResult dollars = new CardResult(new Award(0, 0), 1);
        dollars.setAwardDollar(new Award(1, 0.5f * multiple));
        manager.setCorrectCoin(true);
        manager.setCorrectDollar(true);
        // Just below the thresholds both payouts stay unchanged. The objects are then adjusted
        // again, starting from 5000 and 0.5 × multiple.
        Prefs.setCoinValue(8_999_999);
        Prefs.setMoneyValue(8.9f * multiple);
        manager.adjustReward(coins);
        manager.adjustReward(dollars);
        assertEquals(5000f, coins.getAwardCoin().getAwradValue(), 0f);
        assertEquals(0.5f * multiple, dollars.getAwardDollar().getAwradValue(), 0f);

        // At 9,000,000 coins, 5000 drops to 1000; at 9.2 × multiple in money, 0.5 × multiple drops
        // to 0.001 × multiple. The coin threshold therefore lies between 8,999,999 and 9,000,000.
        Prefs.setCoinValue(9_000_000);
        Prefs.setMoneyValue(9.2f * multiple);
        manager.adjustReward(coins);
        manager.adjustReward(dollars);
        assertEquals(1000f, coins.getAwardCoin().getAwradValue(), 0f);
        assertEquals(0.001f * multiple, dollars.getAwardDollar().getAwradValue(), 1e-6f);
    }

    /**
     * A saved group for the page to resume, built by the manager itself.
     */
    private ScratchCardManager buildGroup() {
        ScratchCardManager manager = ScratchCardManager.getInstance();
        // refresh(true) makes the manager build and save a new group with no page open. Tests
        // change those cards and call saveCards before openPage, so the page resumes that state.
        manager.refresh(true);
        return manager;
    }

    private void openActivity() {
        // setup() takes the activity through create, start and resume, so views can be set and
        // found at once.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    private void openPage() {
        openActivity();
        activity.setContentView(R.layout.scratch_card_page);
        // Runs the work queued while the page was inflated, so the container holds its cards
        // before topCard reads it.
        idle();
        ScratchCardView top = topCard();
        // topCard is null when the page shows no cards, as in the countdown test, and then there
        // is no overlay to wait for.
        if (top != null) {
            // the card face is loaded by Glide and captured as the scratch overlay
            waitUntil(() -> top.findViewById(R.id.item_scratch_view).getVisibility() == View.VISIBLE);
        }
    }

    private ViewGroup container() {
        return activity.findViewById(R.id.container_view);
    }

    private ScratchCardView topCard() {
        // The last child is the card drawn on top; if that child is not a card, as when every card
        // is used, null comes back.
        View view = container().getChildAt(container().getChildCount() - 1);
        return view instanceof ScratchCardView ? (ScratchCardView) view : null;
    }

    /**
     * Strokes across the whole overlay, row by row.
     */
    private void scratch(ScratchCardView card) {
        ScratchImageView overlay = card.findViewById(R.id.item_scratch_view);
        int w = overlay.getWidth();
        int h = overlay.getHeight();
        // Every event shares one timestamp, which also serves as the down time of the gesture.
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows are 20 px apart from y = 0 up to and including h; each is a stroke from x = 0 to x
        // = w. A 400 px high overlay gets 21 rows. The looper idles after each row so the overlay
        // processes it.
        for (int y = 0; y <= h; y += 20) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
            overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w, y, 0));
            idle();
        }
        // Lifting at the bottom-right corner ends the gesture, which can trigger the reveal.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
        idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends DialogFragment> T dialog(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment whose dialog is null has not built it yet or has been torn down, so it is
            // skipped; the first shown match is returned.
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                return (T) fragment;
            }
        }
        return null;
    }

    private void idle() {
        // Runs every main-looper task due now, without advancing the looper's clock.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Glide, RxJava timers and the page's delays run on real time: wait for them up to 10 s.
     */
    private void waitUntil(BooleanSupplier condition) {
        // Each pass advances the looper's clock by 50 ms and sleeps 20 ms of real time so other
        // threads progress. After 10 real seconds the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked, because the helper declares no checked exceptions.
                throw new RuntimeException(e);
            }
        }
    }
}
