/*
 * Walks SettingActivity after a guest sign-in. Privacy and terms each open WebViewActivity with
 * their link, the update row shows a toast, and logout starts LoadingActivity, clears the task,
 * finishes the screen and clears the session and balance.
 */
package clover.golden.match.redeem.rewards.ui.setting;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.common.constants.Links;
import clover.golden.match.redeem.rewards.base.common.web.WebViewActivity;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.GuestLogin;
import clover.golden.match.redeem.rewards.ui.main.LoadingActivity;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    private SettingActivity activity;

    private Intent click(int id, Class<?> screen) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // the activity it just started. If nothing was started, next is null and the test fails.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void settingsOpenPrivacyAndTermsCheckForAnUpdateAndLogOutToTheLogin() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Prefs.setUserAdvertisingId("ad-setting");
        AuthManager.getInstance().setProvider(new GuestLogin(activity));
        AuthManager.getInstance().logIn(activity);
        await(LocalServerRule::signedIn);
        // A nonzero balance is set so the reset to 0 on logout shows.
        Prefs.setCurrentCoinValueAndNotify(5000, false);

        assertEquals(Links.privacyPolicyUrl, click(R.id.tv_privacy_policy, WebViewActivity.class).getStringExtra("url"));
        assertEquals(Links.userAgreementUrl, click(R.id.tv_terms_of_service, WebViewActivity.class).getStringExtra("url"));

        activity.findViewById(R.id.cl_update).performClick();
        String latest = activity.getString(R.string.settings_item_update_toast);
        // The toast can come only after asynchronous work, so await polls for it instead of
        // checking at once.
        await(() -> latest.equals(ShadowToast.getTextOfLatestToast()));

        Intent login = click(R.id.tv_logout, LoadingActivity.class);
        // CLEAR_TASK on the login intent drops the existing task, and the settings screen finishes
        // as well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        assertEquals("", UserStore.getUserCookies());
        assertEquals(0, Prefs.getTotalCoinValue());
    }
}
