/*
 * Makes a FrameLayout with id R.id.content the whole content view and loads the requested fragment
 * into it as root. Every CashResultCallback call is then turned into a short string appended to
 * calls, so tests compare the ordered list. dropHeldVideos runs after the activity is destroyed.
 */
package clover.golden.match.redeem.rewards.ui.dialog;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.ArrayList;
import java.util.List;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdUnitIds;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.base.SupportActivity;
import clover.golden.match.redeem.rewards.ui.main.CashResultCallback;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host for the game fragments that LoadingActivity pushes: loads the fragment named by the
 * "FRAGMENT_OPEN" extra as root and records the reward calls it makes on its host.
 */
public class GameHostActivity extends SupportActivity implements CashResultCallback {
    /**
     * Entries read "cash value type", "coins choice id", "refund level" and "spend code msg". For
     * example, onCashError(5000, "lucky slots") adds "spend 5000 lucky slots".
     */
    public final List<String> calls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The id lets loadRootFragment target this container.
        content.setId(R.id.content);
        setContentView(content);
        try {
            // The extra must be a Class of a BaseFragment with a public no-argument constructor.
            // Any failure, including a missing extra, becomes an IllegalStateException during
            // creation.
            Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra("FRAGMENT_OPEN");
            loadRootFragment(R.id.content, (BaseFragment) fragmentClass.newInstance());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The ad manager and the SDK stand-in outlive a test's application: drops the videos held for
     * this test, or the next test's load finds them held and its ads never report.
     */
    public static void dropHeldVideos() {
        RewardAdManager.getInstance().destroyAds();
        for (String unitId : AdUnitIds.rewardedUnitIds) {
            // Each rewarded unit id is shown once, and the final idle runs whatever those calls
            // posted to the main looper.
            MoPubRewardedVideos.showRewardedVideo(unitId);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onCashCollected(float cashValue, String rewardType) {
        calls.add("cash " + cashValue + " " + rewardType);
    }

    @Override
    public void onCashTypeChanged(int choice, String forItemId) {
        calls.add("coins " + choice + " " + forItemId);
    }

    @Override
    public void onCashLevel(int level) {
        calls.add("refund " + level);
    }

    @Override
    public void onCashError(int code, String msg) {
        calls.add("spend " + code + " " + msg);
    }
}
