/*
 * Runs the app from the loading screen through guest login to the home screen, waits until an
 * interstitial is ready, then presses back. The exit must count exactly one ad show, bring the
 * exit fragment to the top and finish the activity only afterwards. attribution, runUntil and
 * shown from AppStart drive the start and poll for each state.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdPrefs;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;

import static clover.golden.match.redeem.rewards.AppStart.attribution;
import static clover.golden.match.redeem.rewards.AppStart.runUntil;
import static clover.golden.match.redeem.rewards.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The exit sequence, in a process of its own (the ad SDK stand-in's state lives as long as the
 * process): back on the home screen shows the ready interstitial and the exit fragment, then finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    @Test
    public void backOnTheHomeScreenRunsTheExitSequence() {
        // With frames paused, animations advance only as the looper is moved.
        ShadowChoreographer.setPaused(true);
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Start verification waits for attribution, so this lets the loading screen go on to the
        // login layout.
        attribution(true);
        runUntil(() -> shown(root, R.id.login_layout));
        root.findViewById(R.id.guest_button).performClick();
        runUntil(() -> shown(root, R.id.lucky_parent));
        runUntil(() -> RewardAdManager.getInstance().isInterstitialReady(true));
        // Baseline of ad shows before back is pressed.
        int shows = AdPrefs.getCurrentShowCount();

        activity.onBackPressedSupport();
        runUntil(() -> activity.getTopFragment() instanceof ExitAppFragment);
        assertEquals(shows + 1, AdPrefs.getCurrentShowCount());
        // The activity is not finishing while the exit fragment is shown; finishing comes on a
        // later step.
        assertFalse(activity.isFinishing());
        runUntil(() -> activity.isFinishing());
    }
}
