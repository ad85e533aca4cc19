/*
 * Plays the golden eggs board in GoldenEggsActivity on a paused frame clock. Each test seeds
 * GoldenEggsConfig with the free opens and, where needed, a saved board, then opens the activity,
 * taps eggs by adapter position and reads the rewards back from Prefs, KnifeConfig, LuckyGameStore
 * and the config. Taps and videos take effect only as the test advances the main looper in 16 ms
 * frames, so every action is followed by an idle long enough for its animations. setUp resets the
 * config before each test and tearDown destroys the controller, so every test must call open.
 */
package clover.golden.match.redeem.rewards.ui.goldeneggs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mopub.mobileads.MoPubRewardedVideos;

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
import java.util.Arrays;
import java.util.List;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdUnitIds;
import clover.golden.match.redeem.rewards.config2.GoldenEggsConfig;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameStore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoldenEggsTest {
    private static final long HOUR = 3600_000L;
    /**
     * The same instance that the tests seed and later read back.
     */
    private final GoldenEggsConfig config = GoldenEggsConfig.getInstance();
    private ActivityController<GoldenEggsActivity> controller;
    private GoldenEggsActivity activity;

    /** Animations run on frames that come only when the test moves the clock. */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // the rewarded video stand-in keeps a unit loaded by an earlier test: use it up unheard
        MoPubRewardedVideos.setRewardedVideoListener(null);
        MoPubRewardedVideos.showRewardedVideo(AdUnitIds.rewardedUnitIds[0]);
        shadowOf(getMainLooper()).idle();
        config.markOpenedEggsFirstGuideShown();
        // no wait: written directly, since setFreezeStartTime schedules the alarm
        config.putLong("KEY_FREEZE_START_TIME", 0L);
        // Three free opens and no saved board, so open deals a new board, as the first test
        // asserts.
        config.setFreeCount(3);
        config.setOpenedEggs(null);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(GoldenEggsActivity.class).setup();
        activity = controller.get();
        // The ad SDK is initialised with the activity after setup, and then 100 ms of frames run
        // the first layout.
        MopubSdkManager.initSdk(activity);
        idle(100);
    }

    private void idle(long millis) {
        // Steps whole frames and rounds up: idle(100) runs 7 frames, 112 ms, while idle(4000) runs
        // exactly 250 frames.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @SuppressWarnings("unchecked")
    private List<GoldenEgg> board() {
        // Reads the eggs from the adapter of the egg list. The cast is unchecked, so a different
        // adapter fails here.
        return ((BaseQuickAdapter<GoldenEgg, ?>) ((RecyclerView) activity.findViewById(R.id.egg_recycler)).getAdapter()).getData();
    }

    private int indexOf(int type) {
        List<GoldenEgg> eggs = board();
        for (int i = 0; i < eggs.size(); i++) {
            // Opened eggs are skipped, so repeated calls find a fresh egg of the type. When none
            // is left, it throws.
            if (eggs.get(i).type == type && !eggs.get(i).opened) {
                return i;
            }
        }
        throw new AssertionError("no closed egg of type " + type);
    }

    /** Taps the egg and waits for its reveal and the coin or cash count-up. */
    private GoldenEgg tap(int position) {
        RecyclerView recycler = activity.findViewById(R.id.egg_recycler);
        // The holder must be laid out at that position, or the lookup returns null and the tap
        // throws.
        recycler.findViewHolderForLayoutPosition(position).itemView.performClick();
        // 4000 ms covers the reveal and the count-up before the egg is read back.
        idle(4000);
        return board().get(position);
    }

    private void watchVideo(int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle(2000);
    }

    /** A board of nine with the given egg closed and the others opened. */
    private static ArrayList<GoldenEgg> savedBoard(int opened, GoldenEgg closed) {
        // For opened 2, indices 0 and 1 are opened, index 2 is the given egg and indices 3 to 8
        // are closed blank eggs. opened must stay below 9 for a nine-egg board.
        ArrayList<GoldenEgg> eggs = new ArrayList<>();
        for (int i = 0; i < opened; i++) {
            GoldenEgg egg = new GoldenEgg("", 0);
            egg.opened = true;
            eggs.add(egg);
        }
        eggs.add(closed);
        while (eggs.size() < 9) {
            eggs.add(new GoldenEgg("", 0));
        }
        return eggs;
    }

    @Test
    public void aNewBoardIsDealtAndEachOpenGrantsTheEggsReward() {
        Prefs.setCurrentCoinValue(0);
        Prefs.setCurrentMoneyValue(0f);
        open();
        int[] types = new int[5];
        for (GoldenEgg egg : board()) {
            types[egg.type]++;
        }
        // Counts by type index: one egg of type 0 and two each of types 1 to 4, nine in all. A
        // type above 4 would overflow the array.
        assertEquals("[1, 2, 2, 2, 2]", Arrays.toString(types));

        // Knife plays are read before the knife egg, so its reward is measured as a difference.
        int axes = KnifeConfig.getInstance().getFreeCountAny();
        GoldenEgg coins = tap(indexOf(1));
        GoldenEgg money = tap(indexOf(2));
        GoldenEgg knives = tap(indexOf(3));

        assertEquals(Integer.parseInt(coins.value), Prefs.getCurrentCoinValue());
        assertEquals(Float.parseFloat(money.value), Prefs.getCurrentMoneyValue(), 0.0001f);
        assertEquals(axes + Integer.parseInt(knives.value), KnifeConfig.getInstance().getFreeCountAny());
        // Three free opens and three taps leave none, and the video button appears.
        assertEquals(0, config.getFreeCount());
        // the board is saved as it stands
        int saved = 0;
        for (GoldenEgg egg : config.getOpenedEggs()) {
            saved += egg.opened ? 1 : 0;
        }
        assertEquals(3, saved);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_button).getVisibility());
    }

    @Test
    public void withNoOpensLeftTheVideoGivesThreeMore() {
        config.setFreeCount(1);
        // Index 2 is the one closed egg. Index 5 becomes a type 4 egg worth "4", and the grab
        // count must rise by that 4.
        ArrayList<GoldenEgg> eggs = savedBoard(2, new GoldenEgg("", 0));
        eggs.set(5, new GoldenEgg("4", 4));
        config.setOpenedEggs(eggs);
        int grabs = LuckyGameStore.getGrabCount();
        open();
        // Uses the only free open, from 1 to 0.
        tap(2);
        assertEquals(0, config.getFreeCount());

        watchVideo(R.id.video_button);
        // One video gives three opens, and tapping index 5 then leaves 2.
        assertEquals(3, config.getFreeCount());
        tap(5);
        assertEquals(grabs + 4, LuckyGameStore.getGrabCount());
        assertEquals(2, config.getFreeCount());
    }

    @Test
    public void theNinthOpenStartsTheWaitAndItsVideosHalveIt() {
        config.setFreeCount(2);
        // Seven eggs are opened, index 7 is a 100-coin egg and index 8 is a blank closed one, so
        // the two free opens finish the nine.
        config.setOpenedEggs(savedBoard(7, new GoldenEgg("100", 1)));
        open();
        tap(7);
        tap(8);

        ViewGroup waiting = activity.findViewById(R.id.waiting_container);
        assertEquals(1, waiting.getChildCount());
        // The wait lasts four hours. The hour digits read 0 and 3 because part of it has already
        // run during the taps' idling.
        assertEquals(4 * HOUR, config.getFreezeTimeLimit());
        assertEquals("0", ((TextView) activity.findViewById(R.id.hour_tens)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.hour_units)).getText().toString());
        // the new board is dealt to the same holders, closed and tappable again
        RecyclerView recycler = activity.findViewById(R.id.egg_recycler);
        for (int i = 0; i < 9; i++) {
            assertTrue(recycler.findViewHolderForLayoutPosition(i).itemView.isEnabled());
        }

        // After the video, the time left (start plus limit minus now) must lie within a minute
        // under two hours, half of the four. The hour units drop to 1 and the half-time counter
        // reads 2.
        watchVideo(R.id.halve_button);
        long left = config.getFreezeStartTime() + config.getFreezeTimeLimit() - ServerClock.getInstance().getCurrentTime();
        assertTrue(left > 2 * HOUR - 60_000 && left <= 2 * HOUR);
        assertEquals(2, config.getHalfTimeUsedCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.hour_units)).getText().toString());
    }
}
