/*
 * Checks that TigerConfig and TurntableConfig allow 29 draws within an hour and refuse the 30th.
 */
package clover.golden.match.redeem.rewards.config2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HourlyLimitTest {

    @Test
    public void slotAndWheelDrawsAreLimitedWithinOneHour() {
        TigerConfig tiger = TigerConfig.getInstance();
        TurntableConfig turntable = TurntableConfig.getInstance();
        // clear starts both from no draws, whatever earlier tests recorded.
        tiger.clear();
        turntable.clear();
        // Nothing else records a draw, so each isHourlyLimitReached call counts as one: calls 1 to
        // 29 report false and call 30 reports true.
        for (int i = 0; i < 29; i++) {
            assertFalse(tiger.isHourlyLimitReached());
            assertFalse(turntable.isHourlyLimitReached());
        }
        assertTrue(tiger.isHourlyLimitReached());
        assertTrue(turntable.isHourlyLimitReached());
    }
}
