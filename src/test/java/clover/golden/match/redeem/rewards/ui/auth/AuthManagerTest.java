/*
 * Exercises login end to end against the local server. It covers AuthManager with a guest,
 * Facebook or Google provider, the server login, what UserStore keeps afterwards and the
 * LoginEvent states posted on the event bus. setUp registers the test on the bus the rule has just
 * renewed, clears the stored user and installs the guest provider, so each test starts signed out.
 * Tests that need another provider replace it.
 */
package clover.golden.match.redeem.rewards.ui.auth;

import android.app.Activity;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.model.UserResponse;
import clover.golden.match.redeem.rewards.ui.auth.model.UserProfile;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.FacebookLogin;
import clover.golden.match.redeem.rewards.ui.auth.provider.GoogleLogin;
import clover.golden.match.redeem.rewards.ui.auth.provider.GuestLogin;
import clover.golden.match.redeem.rewards.ui.auth.provider.LoginProvider;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    /**
     * Synchronized because login events can be posted off the main thread while await polls.
     */
    private final List<Integer> events = Collections.synchronizedList(new ArrayList<>());
    private Activity activity;

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        UserStore.clearUser();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthManager.getInstance().setProvider(new GuestLogin(activity));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        events.add(event.state);
    }

    @Test
    public void guestLoginStoresSessionAndUser() {
        AuthManager.getInstance().logIn(activity);

        // Both parts are awaited because the success event and the stored cookie arrive on
        // different threads.
        await(() -> events.contains(LoginEvent.SUCCESS) && !UserStore.getUserCookies().isEmpty());
        // The stored cookie is the session cookie from the server's reply.
        assertTrue(UserStore.getUserCookies().startsWith("lw_session="));
        assertTrue(AuthManager.getInstance().isLoggedIn());
        UserResponse user = UserStore.loadUser();
        assertTrue(user.getUserId() > 0);
        // The guest account comes back with status 1.
        assertEquals(1, user.getStatus());
    }

    /** The sign-in screen answers OK; the provider's profile then reaches the same server login. */
    private UserResponse signInWith(LoginProvider provider) {
        AuthManager.getInstance().setProvider(provider);
        AuthManager.getInstance().logIn(activity);
        // The provider starts its sign-in screen for a result; its request code is needed to
        // answer it.
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        // A RESULT_OK answer with an empty intent lets the provider go on to the server login with
        // its profile.
        AuthManager.getInstance().onActivityResult(requestCode, Activity.RESULT_OK, new Intent());
        await(() -> events.contains(LoginEvent.SUCCESS) && !UserStore.getUserCookies().isEmpty());
        return UserStore.loadUser();
    }

    @Test
    public void facebookLoginReachesTheServer() {
        // Each provider sends its own profile name, so the stored name shows which provider's
        // profile reached the server.
        assertEquals("TestUser", signInWith(new FacebookLogin(activity)).getName());
    }

    @Test
    public void googleLoginReachesTheServer() {
        assertEquals("Test User", signInWith(new GoogleLogin(activity)).getName());
    }

    @Test
    public void blockedAccountCallsOnSuccessAndPostsFailure() {
        // The server is told to block this advertising id, the one just saved in Prefs for the
        // login to send.
        Prefs.setUserAdvertisingId("ad-blocked");
        local.server.blockUser("ad-blocked");
        // A temporary profile with id 0 is saved for the server login to use.
        UserStore.saveTempUser(new UserProfile(0));
        List<String> calls = new ArrayList<>();
        AuthManager.getInstance().loginWithServer(activity, "guest", new LoginCallback() {
            public void onSuccess() { calls.add("success"); }
            public void onFinish() { calls.add("finish"); }
            public void onCancel() { calls.add("cancel"); }
            public void onError() { calls.add("error"); }
        });

        await(() -> !calls.isEmpty());
        // The test pins this outcome: the callback gets onSuccess only, while the bus gets FAILURE
        // and no user is stored.
        assertEquals(Collections.singletonList("success"), calls);
        assertEquals(Collections.singletonList(LoginEvent.FAILURE), events);
        assertEquals(0, UserStore.loadUser().getUserId());
    }

    @Test
    public void logOutClearsSessionAndBalancesAndCallsLogout() {
        AuthManager.getInstance().logIn(activity);
        await(LocalServerRule::signedIn);
        Prefs.setCoinValue(500);
        // A balance of 500 + 700 = 1200, which logOut2 must bring to 0.
        Prefs.setCurrentCoinValueAndNotify(700, false);

        AuthManager.getInstance().logOut2();

        assertEquals("", UserStore.getUserCookies());
        assertEquals(0, Prefs.getTotalCoinValue());
        assertEquals(0, UserStore.loadUser().getUserId());
        // The logout request is sent asynchronously, so the server's request log is polled until
        // it appears.
        await(() -> local.server.getRequests().contains("GET /lw/auth/logout"));
    }
}
