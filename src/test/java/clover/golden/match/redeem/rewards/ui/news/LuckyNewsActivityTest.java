/*
 * Checks that reading news stories long enough pays coins up to a daily count, and that leaving
 * returns the coin total as the activity result. readFirstStory clicks the first row, checks a
 * WebViewActivity was started for a result, backdates lastAdClickTime by the stay, and delivers a
 * cancelled result as if the reader came back.
 */
package clover.golden.match.redeem.rewards.ui.news;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.common.web.WebViewActivity;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.DateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LuckyNewsActivityTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    /** Opens the first story and comes back from it after the given stay. */
    private void readFirstStory(LuckyNewsActivity activity, int seconds) {
        RecyclerView list = activity.findViewById(R.id.news_list);
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), opened.intent.getComponent().getClassName());
        // the stay is measured on the wall clock: the click is moved back instead of waiting
        ReflectionHelpers.setField(activity, "lastAdClickTime", System.currentTimeMillis() - seconds * 1000L);
        // A cancelled result without data, so the payout depends only on the recorded stay.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void storiesReadForFiveSecondsReturnCoinsUpToTheDailyCount() {
        Prefs.setLastEnterTime(DateUtils.getServerTime());
        // Starting at 8, the 2 s read is too short to count and the first two 6 s reads raise the
        // count to 10; the third gets no more, and the two paid reads make the 1000 coins.
        Prefs.setLuckyNewsShowCount(8);
        LuckyNewsActivity activity = Robolectric.buildActivity(LuckyNewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.news_list);
        // The adapter is filled asynchronously, so the test waits for it and its two rows before
        // clicking.
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);

        readFirstStory(activity, 2);
        readFirstStory(activity, 6);
        readFirstStory(activity, 6);
        readFirstStory(activity, 6);
        assertEquals(10, Prefs.getLuckyNewsShowCount());

        // Back sets RESULT_OK with the total under "totalCoins".
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1000, result.getIntExtra("totalCoins", 0));
    }
}
