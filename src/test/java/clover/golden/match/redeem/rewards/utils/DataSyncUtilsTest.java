/*
 * Checks that DataSyncUtils.sync adds another app's balance for the same user to this app's. After
 * a guest sign-in, call() logs in a second time over raw HTTP with the same openid under another
 * master package and stores 300 coins and 1.5 money for it. sync then turns local 1200 coins and
 * 2.5 money into totals of 1500 and 4.0, and the current coin value stays 1200.
 */
package clover.golden.match.redeem.rewards.utils;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.GuestLogin;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataSyncUtilsTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    /**
     * The app's own balance comes back as the current part, the same user's balance in another app
     * of the family ("extra") as the base.
     */
    @Test
    public void syncKeepsOwnBalanceAndAddsOtherAppsAsBase() throws Exception {
        Prefs.setUserAdvertisingId("ad-sync");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthManager.getInstance().setProvider(new GuestLogin(activity));
        AuthManager.getInstance().logIn(activity);
        await(LocalServerRule::signedIn);
        // The openid matches the advertising id set above, so the server treats this login as the
        // same user in another app; its session cookie is kept.
        String other = call("POST", "/lw/auth", null, "{\"platform\":0,\"openid\":\"ad-sync\",\"master_pk_name\":\"other.app\"}");
        // Sent with the other app's cookie, so the balance is stored for that app, not for this
        // test's session.
        call("PUT", "/lw/user/info", other, "{\"coin\":300,\"coin_today\":0,\"money\":1.5,\"money_today\":0}");
        Prefs.setCurrentCoinValueAndNotify(1200, false);
        Prefs.setCurrentMoneyValueAndNotify(2.5f, false);

        DataSyncUtils.sync();

        // sync completes asynchronously, so await polls until the total reaches 1200 + 300 = 1500.
        await(() -> Prefs.getTotalCoinValue() == 1500);
        assertEquals(1200, Prefs.getCurrentCoinValue());
        assertEquals(4.0f, Prefs.getTotalMoneyValue(), 1e-4);
    }

    /** Sends a request as another app would; returns the session cookie of a login. */
    private String call(String method, String path, String cookie, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(local.server.getUrl() + path).openConnection();
        c.setRequestMethod(method);
        // setDoOutput lets a body be written even for PUT; getOutputStream sends it.
        c.setDoOutput(true);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response makes the request complete, and an error status throws here and
        // fails the test.
        c.getInputStream().close();
        String setCookie = c.getHeaderField("Set-Cookie");
        // Only the name=value part before the first ';' is kept, ready to send back as a Cookie
        // header; with no Set-Cookie header, null is returned.
        return setCookie == null ? null : setCookie.split(";")[0];
    }
}
