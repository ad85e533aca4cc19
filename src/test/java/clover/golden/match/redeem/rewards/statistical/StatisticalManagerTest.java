/*
 * Sends one event through StatisticalManager and checks that each registered statistical event
 * received it. The proof is the log lines Robolectric's ShadowLog captured under EVENT_LOG_TAG.
 */
package clover.golden.match.redeem.rewards.statistical;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatisticalManagerTest {

    @Test
    public void anEventReachesEveryRegisteredStatisticalEvent() {
        Context context = RuntimeEnvironment.getApplication();
        // MoneyApplication.onCreate has registered the AppsFlyer, Firebase and ThinkingData events.
        StatisticalManager.getInstance().sendAllEvent(context, "home_gold_click");

        List<String> reached = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StatisticalManager.EVENT_LOG_TAG)) {
            // Each receiver logs its name, '=', then 'Name:' and the event; the part before '='
            // names the receiver.
            if (item.msg.endsWith("=Name:home_gold_click")) {
                reached.add(item.msg.substring(0, item.msg.indexOf('=')));
            }
        }
        // Sorted so the check does not depend on the order the receivers are called in.
        reached.sort(null);
        assertEquals(Arrays.asList("AppsFlyer", "Firebase", "Thingking"), reached);
    }
}
