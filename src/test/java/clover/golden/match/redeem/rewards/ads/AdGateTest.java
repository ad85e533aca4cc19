/*
 * Checks that AdGate.showAdThen holds its runnable back while a dialog is showing and runs it only
 * after the dialog's OK button is pressed. The main looper is idled after each step so that posted
 * fragment work and callbacks take effect.
 */
package clover.golden.match.redeem.rewards.ads;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdGate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    @Test
    public void theRunnableRunsOnceTheNetworkDialogIsDismissed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] ran = {false};
        AdGate.showAdThen(() -> ran[0] = true, activity);
        // The dialog is up by now, but the runnable must not have run yet.
        shadowOf(getMainLooper()).idle();
        assertFalse(ran[0]);

        // Takes the activity's first fragment, which the test expects to be the dialog AdGate
        // added.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ran[0]);
    }
}
