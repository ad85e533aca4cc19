/*
 * A JUnit rule that gives each test its own running backend and a fresh set of app singletons,
 * plus two static helpers the tests use to wait on asynchronous work. The rule's before() runs
 * ahead of any @Before method, so ApiClient, ServerClient, UserStore and the event bus are already
 * renewed when a test registers subscribers or builds services. after() undoes it in reverse
 * order. await drives the Robolectric main looper, so replies observed on the main thread are
 * delivered while the test thread waits.
 */
package clover.golden.match.redeem.rewards;


import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import server.RewardsServer;

/**
 * Starts the backend stand-in on a free loopback port for one test, points the app at it through
 * "rewards.server.url" and "rewards.news.url", and stops it afterwards, back to the settings of the build (a closed loopback port). The Retrofit services are
 * built once per process, so their cached instances are dropped to pick up the new port. So are, as in
 * a new process, the user that UserStore keeps in memory and the event bus, which still hold a
 * previous test's user and screens.
 */
public class LocalServerRule extends ExternalResource {

    /**
     * Public so tests can stop it, block users or read its request log; it is set only between
     * before() and after().
     */
    public RewardsServer server;
    private String serverUrl;
    private String newsUrl;

    @Override
    protected void before() throws Throwable {
        // The build's settings are saved first so after() can put them back once the test ends.
        serverUrl = System.getProperty("rewards.server.url");
        newsUrl = System.getProperty("rewards.news.url");
        server = RewardsServer.start();
        System.setProperty("rewards.server.url", server.getUrl());
        System.setProperty("rewards.news.url", server.getUrl());
        ReflectionHelpers.setStaticField(ServerClient.class, "service", null);
        ReflectionHelpers.setField(ApiClient.getInstance(), "apiService", null);
        ReflectionHelpers.setStaticField(UserStore.class, "cachedUser", null);
        // With the field null, the next EventBus.getDefault() builds a new bus, so subscribers
        // registered in @Before land on it and none from an earlier test remain.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Override
    protected void after() {
        // as at a process's end, this test's timers and requests end before the next test
        Schedulers.shutdown();
        // Shutdown alone would leave the shared schedulers stopped for the next test in this JVM;
        // start brings them back.
        Schedulers.start();
        server.stop();
        System.setProperty("rewards.server.url", serverUrl);
        System.setProperty("rewards.news.url", newsUrl);
    }

    /**
     * The login reply has been handled: the user is saved (on the main thread) and the session
     * cookie stored (on a thread of its own), in either order.
     */
    public static boolean signedIn() {
        // Both checks are needed because either write can land first; testing only one would let a
        // test go on while the other is still pending.
        return !UserStore.getUserCookies().isEmpty() && UserStore.loadUser().getUserId() != 0;
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on background threads and are
     * observed on the main thread); fails after 20 s.
     */
    public static void await(BooleanSupplier condition) {
        // The deadline is 20,000 ms; with the 20 ms sleep below this allows roughly a thousand
        // polls.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.shadowMainLooper().idle();
            // The condition is tested after each idle and before the deadline check, so a
            // condition that turns true on the last pass still succeeds.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
