/*
 * Plays the knife game as CommonRewardActivity hosts it when the FRAGMENT_OPEN extra names
 * KnifeFragment, on a paused frame clock that moves only in 16 ms steps. Each test seeds
 * KnifeConfig with three plays and three video chances, taps the play button and the game area,
 * and reads levels, dialogs and counters back from views, KnifeConfig and Prefs. Throws are timed
 * by idle, so knives land at known angles on the turning wheel. A throw one full turn after
 * another lands on it and brings up KnifeFailDialog, from which the revive and settle paths run.
 */
package clover.golden.match.redeem.rewards.ui.knife;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.mopub.mobileads.MoPubRewardedVideos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdUnitIds;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.main.CommonRewardActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The knife game in its host, CommonRewardActivity, as the home screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnifeGameTest {
    private ActivityController<CommonRewardActivity> controller;
    private CommonRewardActivity activity;

    /** The wheel spins on frames: they come only when the test moves the clock. */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // the rewarded video stand-in keeps a unit loaded by an earlier test: use it up unheard
        MoPubRewardedVideos.setRewardedVideoListener(null);
        MoPubRewardedVideos.showRewardedVideo(AdUnitIds.rewardedUnitIds[0]);
        shadowOf(getMainLooper()).idle();
        // The guide is marked as shown so that play starts at once. The guide test re-arms it
        // through KEY_FIRST_GUIDE.
        KnifeConfig.getInstance().markFirstGuideShown();
        // FreeCountAny counts plays, shown in play_count_text. FreeCount counts video chances,
        // which each video uses up, as the later tests show.
        KnifeConfig.getInstance().setFreeCountAny(3);
        KnifeConfig.getInstance().setFreeCount(3);
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Glide is torn down as well, since the level-clear test starts a decode on its threads.
        Glide.tearDown();
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonRewardActivity.class)
                .putExtra("FRAGMENT_OPEN", KnifeFragment.class);
        // setup runs the activity through resume, so the fragment's views exist for the lookups
        // that follow.
        controller = Robolectric.buildActivity(CommonRewardActivity.class, intent).setup();
        activity = controller.get();
        MopubSdkManager.initSdk(activity);
        idle(100);
    }

    /** Moves the clock frame by frame. */
    private void idle(long millis) {
        // Whole frames, rounded up: 100 ms runs 7 frames (112 ms), and 2800 ms runs exactly 175
        // frames.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void play() {
        activity.findViewById(R.id.play_button).performClick();
        idle(100);
    }

    private void throwKnife(long thenWait) {
        // Each tap on the game layout throws one knife.
        activity.findViewById(R.id.game_layout).performClick();
        idle(thenWait);
    }

    /** Eight knives 200 ms apart land 24 degrees apart on the level 1 wheel, so all stick. */
    private void clearFirstLevel() {
        for (int i = 0; i < 8; i++) {
            throwKnife(200);
        }
    }

    private String levelText() {
        return ((TextView) activity.findViewById(R.id.level_text)).getText().toString();
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        // Returns the first attached fragment of the type, or null. Callers that go straight on to
        // getDialog need it to be shown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** A knife thrown one turn (2.8 s on level 2) after another lands on it. */
    private KnifeFailDialog failByHittingAKnife() {
        // 2800 is a whole number of frames, so the second throw comes exactly one turn later and
        // meets the first knife. The 700 ms after it let the fail dialog come up.
        throwKnife(2800);
        throwKnife(700);
        KnifeFailDialog failDialog = dialog(KnifeFailDialog.class);
        assertNotNull(failDialog);
        return failDialog;
    }

    @Test
    public void aPlayUsesOneOfTheFreePlays() {
        open();
        // setUp leaves three plays before play, and one play drops them to 2.
        assertEquals("3", ((TextView) activity.findViewById(R.id.play_count_text)).getText().toString());
        play();

        assertEquals(2, KnifeConfig.getInstance().getFreeCountAny());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.start_layout).getVisibility());
        // Level 1 has eight knives to throw, the same eight that clearFirstLevel uses.
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.knife_list)).getAdapter().getItemCount());
    }

    @Test
    public void theGuideStartsOnePlayOnContinueAndNoneOnClose() {
        KnifeConfig.getInstance().putBoolean("KEY_FIRST_GUIDE", true);
        open();
        play();
        // Closing the guide spends no play and returns to the start layout.
        dialog(KnifeHelperDialog.class).getDialog().findViewById(R.id.img_close).performClick();
        idle(100);
        assertEquals(3, KnifeConfig.getInstance().getFreeCountAny());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_layout).getVisibility());

        // Re-armed before the second play, so the guide shows again for the continue path.
        KnifeConfig.getInstance().putBoolean("KEY_FIRST_GUIDE", true);
        play();
        dialog(KnifeHelperDialog.class).getDialog().findViewById(R.id.tv_continue).performClick();
        idle(100);
        // Continue starts the game and spends one play, from 3 to 2.
        assertEquals(2, KnifeConfig.getInstance().getFreeCountAny());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_layout).getVisibility());
    }

    @Test
    public void stickingEveryKnifeClearsTheLevelAndTheNextOneStarts() throws InterruptedException {
        open();
        play();
        assertEquals("Level 1", levelText());
        clearFirstLevel();

        // the break animation is read through the WebpDrawable stand-in (Glide decodes off the main thread)
        ImageView breakImage = activity.findViewById(R.id.break_image);
        // Up to 500 rounds of 10 ms, five seconds of real time, for the background decode to post
        // its drawable. Each idle runs what was posted.
        for (int i = 0; i < 500 && breakImage.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(breakImage.getDrawable() instanceof WebpDrawable);
        // 82 frames, 1312 ms, cover the break animation before level 2 starts. The first indicator
        // is then selected.
        idle(1300);
        assertEquals("Level 2", levelText());
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.indicator_layout)).getChildAt(0).isSelected());
    }

    @Test
    public void aKnifeHittingAnotherOffersARevivalAndSettlingCreditsTheCoins() {
        Prefs.setCurrentCoinValue(0);
        open();
        play();
        clearFirstLevel();
        // Level 2 begins, and failByHittingAKnife relies on its turn time.
        idle(1300);

        // revive by ad: the level starts again
        KnifeFailDialog failDialog = failByHittingAKnife();
        // btn_free revives with an ad. After 2000 ms the level is still 2 and every knife icon is
        // back at full alpha.
        failDialog.getDialog().findViewById(R.id.btn_free).performClick();
        idle(2000);
        assertTrue(failDialog.isRevived());
        assertEquals("Level 2", levelText());
        RecyclerView knives = activity.findViewById(R.id.knife_list);
        for (int i = 0; i < knives.getChildCount(); i++) {
            assertEquals(1f, knives.getChildAt(i).getAlpha(), 0f);
        }

        // no thanks: the result dialog shows the first level's coins and credits them on close
        failDialog = failByHittingAKnife();
        failDialog.getDialog().findViewById(R.id.btn_no_thanks).performClick();
        idle(100);
        KnifeResultDialog resultDialog = dialog(KnifeResultDialog.class);
        // The 1,400 coins are the first level's reward, shown with a grouping separator. Closing
        // the dialog and 3000 ms of frames credit them.
        assertEquals("1,400", ((TextView) resultDialog.getDialog().findViewById(R.id.tv_coin)).getText().toString());
        resultDialog.getDialog().findViewById(R.id.img_close).performClick();
        idle(3000);

        // Coins started at 0, so the balance equals exactly the credited 1400.
        assertEquals(1400, Prefs.getCurrentCoinValue());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_layout).getVisibility());
    }

    @Test
    public void withNoPlaysLeftAVideoGivesThree() {
        KnifeConfig.getInstance().setFreeCountAny(0);
        open();
        // With no plays left, the play button plays a video instead, and 2000 ms cover it.
        activity.findViewById(R.id.play_button).performClick();
        idle(2000);

        assertEquals(3, KnifeConfig.getInstance().getFreeCountAny());
        // The video gives three plays and takes one chance, from 3 to 2.
        assertEquals(2, KnifeConfig.getInstance().getFreeCount());
        assertEquals("3", ((TextView) activity.findViewById(R.id.play_count_text)).getText().toString());
    }

    @Test
    public void aVideoChanceComesBackEachHalfHour() {
        long now = ServerClock.getInstance().getCurrentTime();
        KnifeConfig.getInstance().setFreeCount(1);
        // 35 minutes back means one half hour has passed, so one chance returns, from 1 to 2, and
        // the stored time moves 30 minutes on: now - 35 min + 30 min = now - 5 min.
        KnifeConfig.getInstance().setFreeChanceServerTime(now - 35 * 60_000L);
        open();

        assertEquals(2, KnifeConfig.getInstance().getFreeCount());
        // the next half hour counts from the end of the one that gave the chance
        assertEquals(now - 5 * 60_000L, KnifeConfig.getInstance().getFreeChanceServerTime());
    }
}
