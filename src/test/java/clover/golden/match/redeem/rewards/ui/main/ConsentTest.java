/*
 * Checks that the analysis switch on the consent screen, reached from the settings row, shows and
 * stores the personalised-ads choice kept in Prefs.isShowGdpr. Each open call builds a new
 * settings activity, clicks the row and then starts the activity that click asked for, so calling
 * it again checks the stored value on a fresh screen.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.setting.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /** Opens the consent screen from its row on the settings screen. */
    private SwitchCompat open() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_analysis).performClick();
        // The click only records the intent; the test checks its target, then builds that activity
        // from the same intent.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AnalysisAndAdvertisingActivity.class.getName(), next.getComponent().getClassName());
        AnalysisAndAdvertisingActivity activity = Robolectric.buildActivity(AnalysisAndAdvertisingActivity.class, next).setup().get();
        // Posted work, such as setting the switch from the stored choice, runs before the switch
        // is returned.
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.sc_analysis);
    }

    @Test
    public void theRowTurnsPersonalisedAdsOnAndTheConsentFormTurnsThemOff() {
        // Starts from the off state so the click below has something to turn on.
        Prefs.setShowGdpr(false);
        SwitchCompat personalised = open();
        assertFalse(personalised.isChecked());

        ((android.view.View) personalised.getParent()).performClick();
        assertTrue(personalised.isChecked());
        assertTrue(Prefs.isShowGdpr());
        // the stored choice shows when the screen opens again
        assertTrue(open().isChecked());

        // switching off asks the consent form; its answer (non-personalised here) is stored
        personalised.setChecked(false);
        // The stored value changes only when the consent form's posted answer runs on the looper,
        // so it is still true here and false after idling.
        assertTrue(Prefs.isShowGdpr());
        ShadowLooper.idleMainLooper();
        assertFalse(Prefs.isShowGdpr());
        assertFalse(personalised.isChecked());
    }
}
