/*
 * Runs AppJobService.onStartJob directly with hand-built JobParameters for each job id and checks
 * what the job leaves behind. That is a started KeepService and a re-armed job, background
 * reminder notifications limited by their counts, and the egg alarm flag. Notifications are read
 * through the shadow of the app's NotificationManager, which setUp obtains once per test.
 */
package clover.golden.match.redeem.rewards.service;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config2.GoldenEggsConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.app.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppJobServiceTest {
    private Application app;
    private AppJobService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(AppJobService.class);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void keepAliveJobStartsKeepServiceAndReArmsItself() {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancelling first means a pending job found afterwards can only have been scheduled by
        // onStartJob.
        scheduler.cancel(4097);
        service.onStartJob(params(4097));

        assertEquals(KeepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Re-armed with a one-hour delay: 3,600,000 ms.
        assertEquals(3600_000L, scheduler.getPendingJob(4097).getMinLatencyMillis());
        // started with startForegroundService, it must go to the foreground
        assertNotNull(shadowOf(Robolectric.setupService(KeepService.class)).getLastForegroundNotification());
    }

    @Test
    public void reminderJobsNotifyInTheBackgroundUpToTheirCounts() {
        // the app in the background (earlier tests in this JVM leave activities started)
        ReflectionHelpers.setStaticField(AppState.class, "startedCount", 0);
        // Allows one scratch-card reminder and one slot reminder.
        AppConfigStore.setNotificationConfig("{\"scratch_card_count\":1,\"slot_count\":1}");
        service.onStartJob(params(4098));
        service.onStartJob(params(4099));
        service.onStartJob(params(4101));
        assertNotNull(notifications.getNotification(4098));
        assertNotNull(notifications.getNotification(4099));
        // Job 4101 posts its notification under id 4102.
        assertNotNull(notifications.getNotification(4102));
        // Each reminder sent is counted in Prefs, reaching the allowed 1.
        assertEquals(1, Prefs.getScratchNotifyCount());
        assertEquals(1, Prefs.getSlotCount());

        // the counts are used up: no second scratch or slot notification
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        service.onStartJob(params(4098));
        service.onStartJob(params(4099));
        // Only the scratch and slot jobs run again; with both counts at their limit of 1, nothing
        // is posted.
        assertEquals(0, notifications.size());
    }

    @Test
    public void eggAlarmJobRaisesTheAlarmFlagsWhenTheFreezeHasEnded() {
        GoldenEggsConfig eggs = GoldenEggsConfig.getInstance();
        // The freeze start is placed so that 1,000 ms of the freeze limit remain by the server
        // clock.
        eggs.setFreezeStartTime(ServerClock.getInstance().getCurrentTime() - eggs.getFreezeTimeLimit() + 1000);
        // -1 is the flag's value before the alarm job runs.
        assertEquals(-1, eggs.getTimeLimitAlarmProfile());

        service.onStartJob(params(4100));
        assertEquals(1, eggs.getTimeLimitAlarmProfile());
    }

    /**
     * Only the job id is set; every other argument is null, false or zero.
     */
    private static JobParameters params(int jobId) {
        return new JobParameters(null, null, jobId, null, null, null, 0, false, false, false, null, null, null);
    }
}
