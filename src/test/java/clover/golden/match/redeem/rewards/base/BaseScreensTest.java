/*
 * Covers two base screens under Robolectric. WebViewActivity is started the way the app starts it
 * and then built from the captured intent. NetworkErrorDialog must run its dismiss callback when
 * its OK button is pressed.
 */
package clover.golden.match.redeem.rewards.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.base.common.constants.Links;
import clover.golden.match.redeem.rewards.base.common.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @Test
    public void webViewActivityStartsWithItsBindingAndLoadsTheUrl() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewActivity.start(host, Links.userAgreementUrl);
        // start only records the intent on the host; the test picks it up here and builds the
        // activity from it, so whatever start put in the intent reaches the new activity.
        Intent intent = shadowOf(host).getNextStartedActivity();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The binding's root must be the view set as content, so views reached through binding are
        // the ones on screen.
        assertSame(content.getChildAt(0), activity.binding.getRoot());
        // The URL passed to start is the one the WebView loaded.
        assertEquals(Links.userAgreementUrl, shadowOf(activity.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void dismissCallbackRunsOnDismiss() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] called = {false};
        NetworkErrorDialog dialog = NetworkErrorDialog.newInstance(activity.getSupportFragmentManager());
        dialog.setDismissCallback(() -> called[0] = true);
        // Idling after show lets the fragment transaction commit, so the dialog and its binding
        // exist before the click.
        dialog.show3();
        ShadowLooper.idleMainLooper();

        dialog.binding.btnOk.performClick();
        // A second idle lets the dismissal and its callback run before the flag is checked.
        ShadowLooper.idleMainLooper();

        assertTrue(called[0]);
    }
}
