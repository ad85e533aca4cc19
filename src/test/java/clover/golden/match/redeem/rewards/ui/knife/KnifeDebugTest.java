package clover.golden.match.redeem.rewards.ui.knife;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.ui.main.CommonRewardActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KnifeDebugTest {
    @Test
    public void debug() {
        KnifeConfig.getInstance().markFirstGuideShown(); System.out.println("scale " + android.animation.ValueAnimator.getDurationScale() + " anim " + android.provider.Settings.Global.getFloat(RuntimeEnvironment.getApplication().getContentResolver(), "animator_duration_scale", -1f));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonRewardActivity.class)
                .putExtra("FRAGMENT_OPEN", KnifeFragment.class);
        CommonRewardActivity a = Robolectric.buildActivity(CommonRewardActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        a.findViewById(R.id.play_button).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View wheel = a.findViewById(R.id.wheel_layout);
        System.out.println("wheel " + wheel.getWidth() + "x" + wheel.getHeight() + " knife " + a.findViewById(R.id.knife_image).getWidth() + "x" + a.findViewById(R.id.knife_image).getHeight()
            + " target " + a.findViewById(R.id.target_image).getWidth());
        for (int i = 0; i < 10; i++) {
            a.findViewById(R.id.game_layout).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            System.out.println("rot " + wheel.getRotation() + " children " + ((ViewGroup) wheel).getChildCount() + " level " + ((android.widget.TextView) a.findViewById(R.id.level_text)).getText()
                + " frags " + a.getSupportFragmentManager().getFragments());
        }
    }
}
