/*
 * Checks that setting the egg freeze start schedules job 4100 to fire when the freeze ends.
 */
package clover.golden.match.redeem.rewards.config2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clover.golden.match.redeem.rewards.ServerClock;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoldenEggsConfigTest {

    @Test
    public void eggAlarmFiresWhenTheFreezeEnds() {
        GoldenEggsConfig config = GoldenEggsConfig.getInstance();
        long hour = 3600_000L;
        // The freeze began one hour ago, so the job's delay should be the freeze limit minus
        // 3,600,000 ms.
        config.setFreezeStartTime(ServerClock.getInstance().getCurrentTime() - hour);

        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = scheduler.getPendingJob(4100);
        // The 1,000 ms tolerance covers the time between reading the clock here and reading it
        // inside the config.
        assertEquals(config.getFreezeTimeLimit() - hour, job.getMinLatencyMillis(), 1000);
    }
}
