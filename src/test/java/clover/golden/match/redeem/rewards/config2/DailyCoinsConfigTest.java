/*
 * Checks that progress made after a daily reset is kept when the daily check runs again on the
 * same day.
 */
package clover.golden.match.redeem.rewards.config2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.utils.DateUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DailyCoinsConfigTest {

    @Test
    public void progressMadeOnANewDaySurvivesTheNextCheck() {
        DailyCoinsConfig config = DailyCoinsConfig.getInstance();
        // A last-use time two days back makes the first check treat today as a new day and reset
        // the list.
        config.putLong("key_use_time", ServerClock.getInstance().getTime() - 2 * DateUtils.DAY_IN_MILLIS);
        config.checkUpdateDailyCoins();
        config.incrementCount(0);

        // It is the same day now, so this check must leave entry 0's count at 1.
        config.checkUpdateDailyCoins();

        assertEquals(1, config.getDailyList().get(0).getCompleteCount());
    }
}
