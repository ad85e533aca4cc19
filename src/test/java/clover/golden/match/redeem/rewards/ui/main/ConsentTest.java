package clover.golden.match.redeem.rewards.ui.main;

import android.support.v7.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.Prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private SwitchCompat open() {
        AnalysisAndAdvertisingActivity activity = Robolectric.buildActivity(AnalysisAndAdvertisingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.sc_analysis);
    }

    @Test
    public void theRowTurnsPersonalisedAdsOnAndTheConsentFormTurnsThemOff() {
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
        assertTrue(Prefs.isShowGdpr());
        ShadowLooper.idleMainLooper();
        assertFalse(Prefs.isShowGdpr());
        assertFalse(personalised.isChecked());
    }
}
