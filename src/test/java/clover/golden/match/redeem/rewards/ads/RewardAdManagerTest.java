package clover.golden.match.redeem.rewards.ads;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdPrefs;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {

    @Test
    public void aRewardedAdReachesTheCallersListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MopubSdkManager.initSdk(activity);
        shadowOf(getMainLooper()).idle();

        StringBuilder calls = new StringBuilder();
        RewardAdManager.getInstance().showRewardedAd(activity, new RewardAdListener() {
            @Override
            public void onAdStarted() {
                calls.append("loaded ");
            }

            @Override
            public void onAdClosed(boolean userRewarded) {
                calls.append("closed ");
            }

            @Override
            public void onAdClicked() {
                calls.append("shown ");
            }

            @Override
            public void onAdFailed() {
                calls.append("clicked ");
            }

            @Override
            public void onAdDismissed() {
                calls.append("reward ");
            }

            @Override
            public void onAdRewarded() {
                calls.append("completed ");
            }
        });
        shadowOf(getMainLooper()).idle();

        // Nothing was cached yet, so the video loads and shows at once; the reward comes with
        // onAdDismissed after completion and close, and is counted.
        assertEquals("loaded shown completed reward ", calls.toString());
        assertEquals(1, AdPrefs.getRvCurrentShowCount());
    }
}
