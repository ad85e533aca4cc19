/*
 * Robolectric tests that drive rewarded video ads through the manager singleton and through a
 * directly built ad. Each listener callback is recorded as one word in a StringBuilder, and the
 * tests assert the exact word sequence and the show count read from AdPrefs. The manager tests
 * initialize the SDK with a freshly set-up activity and drain the main looper before showing, so
 * queued work has run first.
 */
package clover.golden.match.redeem.rewards.ads;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.ads.mopub.ad.impl.RewardVideoAd;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdPrefs;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {

    /** Shows a rewarded ad and records the caller's callbacks. */
    private static StringBuilder show(Activity activity) {
        StringBuilder calls = new StringBuilder();
        RewardAdManager.getInstance().showRewardedAd(activity, recorder(calls));
        // The assertions read the string only after this drains tasks queued on the main looper,
        // so callbacks posted there are recorded.
        shadowOf(getMainLooper()).idle();
        return calls;
    }

    /**
     * Maps each callback to one word; onAdDismissed writes "reward" and onAdClosed ignores
     * userRewarded. Because the assertions compare whole strings, "closed" and "clicked" must
     * never appear in a passing run.
     */
    private static RewardAdListener recorder(StringBuilder calls) {
        return new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                calls.append("loaded ");
            }

            @Override
            public void onAdClosed(boolean userRewarded) {
                calls.append("closed ");
            }

            @Override
            public void onAdShown() {
                calls.append("shown ");
            }

            @Override
            public void onAdClicked() {
                calls.append("clicked ");
            }

            @Override
            public void onAdDismissed() {
                calls.append("reward ");
            }

            @Override
            public void onAdEnded() {
                calls.append("completed ");
            }
        };
    }

    @Test
    public void aRewardedAdReachesTheCallersListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MopubSdkManager.initSdk(activity);
        shadowOf(getMainLooper()).idle();

        // Nothing was cached yet, so the video loads and shows at once; the reward comes with
        // onAdDismissed after completion and close, and is counted.
        assertEquals("loaded shown completed reward ", show(activity).toString());
        // One successful show leaves the stored count at 1.
        assertEquals(1, AdPrefs.getRvCurrentShowCount());
    }

    @Test
    public void aVideoHeldAcrossAReleaseStillPaysAfterTheAppIsReopened() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MopubSdkManager.initSdk(activity);
        // the caches preload, so the SDK holds a video when the exit releases them
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        MopubSdkManager.releaseSdk();

        Activity reopened = Robolectric.buildActivity(Activity.class).setup().get();
        MopubSdkManager.initSdk(reopened);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // No "loaded" is expected, so the reopened session must show without reporting a new load.
        assertEquals("shown completed reward ", show(reopened).toString());
    }

    @Test
    public void aSecondVideoShownByTheSameAdIsRewardedAsWell() {
        RewardVideoAd ad = new RewardVideoAd("video");
        for (int shows = 1; shows <= 2; shows++) {
            // Each round loads the same ad again and drains the looper before show is called.
            ad.load();
            shadowOf(getMainLooper()).idle();
            StringBuilder calls = new StringBuilder();
            ad.show(recorder(calls));
            shadowOf(getMainLooper()).idle();
            assertEquals("shown completed reward ", calls.toString());
        }
        // Each of the two shows adds one to the stored count.
        assertEquals(2, AdPrefs.getRvCurrentShowCount());
    }
}
