/*
 * Checks that raising the rewarded-video show count past the stored limit posts the
 * EVENT_RV_LIMIT_PLAY_OTHER String event exactly once over ten increments.
 */
package clover.golden.match.redeem.rewards.ads;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import clover.golden.match.redeem.rewards.ads.mopub.config.AdPrefs;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdPrefsTest {

    public static class Events {
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            posted.add(event);
        }
    }

    @Test
    public void theStoredRewardedLimitPostsThePlayOtherEvent() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        AdPrefs.setRvShowLimitCount(3);
        // Counts 1 to 10 against a limit of 3; the assertion allows a single posted event in all,
        // so the event must not repeat once the limit has been passed.
        for (int count = 1; count <= 10; count++) {
            AdPrefs.setRvCurrentShowCount(count);
        }
        EventBus.getDefault().unregister(events);
        assertEquals(Arrays.asList("EVENT_RV_LIMIT_PLAY_OTHER"), events.posted);
    }
}
