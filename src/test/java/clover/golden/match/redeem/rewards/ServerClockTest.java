/*
 * Drives ServerClock.updateTime against the local server, once with it running and once with it
 * stopped. The outcome is read from the String events it posts on the event bus. The test
 * registers itself in @Before, which runs after the rule has replaced the default bus.
 */
package clover.golden.match.redeem.rewards;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServerClockTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    /**
     * Synchronized because events may be posted from a thread other than the one polling in await.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void updateTimeSyncsFromTheServersDateHeader() {
        ServerClock.getInstance().updateTime();
        await(() -> !events.isEmpty());
        assertEquals("EVENT_TIME_UPDATE_SUCCESS", events.get(0));
        assertTrue(ServerClock.getInstance().isSynced());
        // The synced time must lie within 5,000 ms of the device clock, since the server runs on
        // this same machine.
        assertTrue(Math.abs(ServerClock.getInstance().getCurrentTime() - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void updateTimeWithTheServerDownPostsFailure() {
        // Stopping the server before the call makes the request fail, so the failure event is the
        // first one posted.
        local.server.stop();
        ServerClock.getInstance().updateTime();
        await(() -> !events.isEmpty());
        assertEquals("EVENT_TIME_UPDATE_FAILURE", events.get(0));
    }
}
