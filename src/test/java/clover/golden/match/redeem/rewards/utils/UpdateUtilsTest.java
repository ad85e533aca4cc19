/*
 * Drives UpdateUtils against the LocalServerRule server inside a Robolectric activity: the update
 * tests seed the "upgrade" document with serve, call checkUpdate, then wait for the asynchronous
 * answer to show up as an UpdateDialog or a toast.
 */
package clover.golden.match.redeem.rewards.utils;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.common.update.UpdateDialog;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.statistical.StatisticalPrefs;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateUtilsTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Only the two version numbers vary between tests; the dialog tests check how the dialog can
     * be closed, not its content or path.
     */
    private void serve(int force, int latest) {
        local.server.setDocument("upgrade", "{\"data\":{\"content\":\"new\",\"path\":\"market://x\","
                + "\"force_version\":" + force + ",\"latest_version\":" + latest + "}}");
    }

    /**
     * checkUpdate answers asynchronously, so this waits until the dialog fragment is attached
     * before returning it.
     */
    private UpdateDialog shownDialog() {
        await(() -> dialog() != null);
        return dialog();
    }

    /**
     * Looks through the activity's support fragments for the first UpdateDialog, or gives null if
     * none is attached.
     */
    private UpdateDialog dialog() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateDialog) {
                return (UpdateDialog) f;
            }
        }
        return null;
    }

    @Test
    public void newerForcedVersionShowsADialogThatCannotBeClosed() {
        // With force_version equal to latest_version (7 and 7), the update is expected to be
        // forced.
        serve(7, 7);
        UpdateUtils.checkUpdate(activity, true);
        assertFalse(shownDialog().isCancelable());
    }

    @Test
    public void newerOptionalVersionShowsACancelableDialog() {
        // A force_version of 6, below the latest_version of 7, is expected to make the update
        // optional.
        serve(6, 7);
        UpdateUtils.checkUpdate(activity, true);
        assertTrue(shownDialog().isCancelable());
    }

    @Test
    public void noNewerVersionOnlyToasts() {
        // No document is set here, so whatever LocalServerRule serves by default is used; waiting
        // for the toast first makes the null-dialog check run only after the answer has arrived.
        UpdateUtils.checkUpdate(activity, true);
        String latest = activity.getString(R.string.settings_item_update_toast);
        await(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, dialog());
    }

    @Test
    public void appConfigStoresTheShieldOfTheUsersGroup() {
        UpdateUtils.fetchAppConfig();
        await(Prefs::hasServerShield);

        // The shield was just seen set, so the second wait shows that turning the user Nat setting
        // off before a refetch clears it.
        StatisticalPrefs.setUserNatEnabled(RuntimeEnvironment.getApplication(), false);
        UpdateUtils.fetchAppConfig();
        await(() -> !Prefs.hasServerShield());
    }
}
