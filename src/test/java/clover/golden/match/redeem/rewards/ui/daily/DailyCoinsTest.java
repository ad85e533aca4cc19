/*
 * Runs DailyCoinsActivity on the day's task list from DailyCoinsConfig and checks where each task
 * routes and how coins are credited. open builds the list first, then keeps the controller, so
 * tests can pause and resume and make the page reread stored state. nextScreen and shown read what
 * the activity started or attached. coinsAfterAnimation runs three seconds of looper time before
 * reading Prefs, because credits land only after their animations.
 */
package clover.golden.match.redeem.rewards.ui.daily;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.binding.ActivityBinding;
import clover.golden.match.redeem.rewards.config2.DailyCoinItem;
import clover.golden.match.redeem.rewards.config2.DailyCoinsConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.RewardRecord;
import clover.golden.match.redeem.rewards.config2.VideoFreeConfig;
import clover.golden.match.redeem.rewards.ui.claim.DailyRewardDialog;
import clover.golden.match.redeem.rewards.ui.claim.MissedRewardDialog;
import clover.golden.match.redeem.rewards.ui.goldeneggs.GoldenEggsActivity;
import clover.golden.match.redeem.rewards.ui.knife.KnifeFragment;
import clover.golden.match.redeem.rewards.ui.main.LoadingActivity;
import clover.golden.match.redeem.rewards.ui.news.LuckyNewsActivity;
import clover.golden.match.redeem.rewards.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyCoinsTest {

    private ActivityController<DailyCoinsActivity> controller;
    private DailyCoinsActivity activity;

    /** The day's task list is made at the app's start; then the page opens. */
    private BaseQuickAdapter open() {
        DailyCoinsConfig.getInstance().checkUpdateDailyCoins();
        controller = Robolectric.buildActivity(DailyCoinsActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
        ActivityBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        return (BaseQuickAdapter) binding.recyclerView.getAdapter();
    }

    private String nextScreen() {
        // Returns null when nothing new was started, which is how a repeated tap is shown to open
        // nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The coins stored once the fly and count animations are over. */
    private static int coinsAfterAnimation() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Prefs.getCurrentCoinValue();
    }

    @Test
    public void theTasksAreListedRoutedAndAFinishedOneCreditedOnce() {
        BaseQuickAdapter adapter = open();
        // Five tasks, by position: 0 scratch through LoadingActivity, 1 knife, 2 golden eggs, 3
        // the video, and 4 the daily reward.
        assertEquals(5, adapter.getData().size());

        // Item clicks are called directly on the activity, with no item view.
        activity.onItemClick(adapter, null, 0);
        Intent scratch = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), scratch.getComponent().getClassName());
        assertEquals(0, scratch.getIntExtra("EXTRA_FORM_TYPE", -1));
        activity.onItemClick(adapter, null, 1);
        // The knife task starts a host whose FRAGMENT_OPEN extra names the fragment class, the
        // same extra that GameHostActivity reads.
        assertEquals(KnifeFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("FRAGMENT_OPEN"));
        activity.onItemClick(adapter, null, 2);
        assertEquals(GoldenEggsActivity.class.getName(), nextScreen());
        activity.onItemClick(adapter, null, 4);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(DailyRewardDialog.class));

        // back from the golden eggs with all nine opened: the task pays once
        for (int i = 0; i < 9; i++) {
            DailyCoinsConfig.getInstance().incrementCount(2);
        }
        controller.pause().resume();
        int coins = Prefs.getCurrentCoinValue();
        int reward = DailyCoinsConfig.getInstance().getCoins(2);
        // The first tap on the finished task credits its reward. The second tap neither pays again
        // nor opens the golden eggs.
        activity.onItemClick(adapter, null, 2);
        assertEquals(coins + reward, coinsAfterAnimation());
        activity.onItemClick(adapter, null, 2);
        assertEquals(coins + reward, coinsAfterAnimation());
        assertNull(nextScreen());

        // the news page is opened for a result that carries the coins read
        activity.findViewById(R.id.cl_news).performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(LuckyNewsActivity.class.getName(), news.getComponent().getClassName());
        // The result carries totalCoins 300, which is added to the stored coins.
        shadowOf(activity).receiveResult(news, Activity.RESULT_OK, new Intent().putExtra("totalCoins", 300));
        assertEquals(coins + reward + 300, coinsAfterAnimation());

        // a charge and a credit in quick succession both count
        activity.onCashError(100, "lucky spin");
        // The total rises by 400 more: 300 + 500 - 100 = 700 over the earlier sum.
        activity.onCashLevel(500);
        assertEquals(coins + reward + 700, coinsAfterAnimation());
    }

    private boolean shown(Class<?> dialog) {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(dialog::isInstance);
    }

    /** The streak holds one claim, made the given number of days ago. */
    private static void lastClaim(int daysAgo) {
        // The single record is worth 500 and dated from the server clock's midnight.
        long today = DateUtils.startOfDay(ServerClock.getInstance().getServerTime()).getTime();
        Prefs.setDailyRewardData(new ArrayList<>(List.of(new RewardRecord(today - daysAgo * DateUtils.DAY_IN_MILLIS, 500, false))));
    }

    @Test
    public void oneMissedDayOffersTheMissedRewardAndALongerGapStartsTheStreakOver() {
        // A claim two days ago means only yesterday was missed, so the daily tile offers the
        // missed reward.
        lastClaim(2);
        open();
        activity.findViewById(R.id.cl_daily).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(MissedRewardDialog.class));

        // A claim three days ago leaves a longer gap; after resume, the tap clears the history and
        // opens a fresh daily dialog.
        lastClaim(3);
        controller.pause().resume();
        activity.findViewById(R.id.cl_daily).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Prefs.getDailyRewardData().isEmpty());
        assertTrue(shown(DailyRewardDialog.class));
    }

    @Test
    public void theVideoAndTheSurveyCreditCoins() {
        BaseQuickAdapter adapter = open();
        // The ad SDK starts after the page is open, and the watch tap then credits the video
        // amount.
        MopubSdkManager.initSdk(activity);
        ShadowLooper.idleMainLooper();
        int coins = Prefs.getCurrentCoinValue();
        int video = VideoFreeConfig.getInstance().getVideoRewardAmount();
        activity.findViewById(R.id.cl_watch).performClick();
        assertEquals(coins + video, coinsAfterAnimation());
        // the list shows the watched video at once
        assertEquals(1, ((DailyCoinItem) adapter.getData().get(3)).getCompleteCount());
        // the one free video is used up: another tap only asks to wait
        activity.findViewById(R.id.cl_watch).performClick();
        assertEquals(activity.getString(R.string.toast_watch_wait), ShadowToast.getTextOfLatestToast());

        // The survey pays getBonusCoins once, and its button is disabled afterwards.
        int bonus = DailyCoinsConfig.getInstance().getBonusCoins();
        View survey = activity.findViewById(R.id.survey_button);
        assertTrue(survey.isEnabled());
        activity.findViewById(R.id.cl_pollfish).performClick();
        assertEquals(coins + video + bonus, coinsAfterAnimation());
        assertFalse(survey.isEnabled());
    }
}
