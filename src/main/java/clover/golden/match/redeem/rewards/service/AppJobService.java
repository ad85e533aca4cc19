/*
 * Runs and schedules one-shot background jobs on the system JobScheduler, dispatching by job ID in
 * onStartJob. Each schedule method cancels any pending job with the same ID before scheduling, so
 * only one per ID is pending, and every job is persisted and needs some network connection. Job
 * 4097 restarts KeepService and re-arms itself, forming an hourly chain. Jobs 4098, 4099 and 4101
 * post notifications only while the app is in the background. Job 4100 clears egg state once its
 * time limit has nearly passed and posts an event on the default EventBus.
 */
package clover.golden.match.redeem.rewards.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config.NotificationConfig;
import clover.golden.match.redeem.rewards.config2.DailyCoinsConfig;
import clover.golden.match.redeem.rewards.config2.GoldenEggsConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.ServiceUtils;
import clover.golden.match.redeem.rewards.utils.app.AppState;
import clover.golden.match.redeem.rewards.utils.notify.NotificationHelper;

import org.greenrobot.eventbus.EventBus;

public class AppJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        if (jobParameters.getJobId() == 4097) {
            if (!ServiceUtils.isServiceRunning(MoneyApplication.getInstance(), KeepService.class)) {
                KeepService.startKeepService(MoneyApplication.getInstance());
            }
            // Scheduling the next run here keeps the chain going; without it job 4097 would run
            // only once.
            scheduleKeepAlive();
        } else if (jobParameters.getJobId() == 4098) {
            handleJob(4098);
        } else if (jobParameters.getJobId() == 4099) {
            handleJob(4099);
        } else if (jobParameters.getJobId() == 4100) {
            // Fires once elapsed time exceeds the limit minus a 5 s margin, so a run slightly
            // early still counts; e.g. with a limit of 60000 ms and a start at 0, this is true
            // once the server clock passes 55000.
            if (ServerClock.getInstance().currentTimeMillis() - GoldenEggsConfig.getInstance().getFreezeStartTime() > (GoldenEggsConfig.getInstance().getFreezeTimeLimit() - 5000L)) {
                GoldenEggsConfig.getInstance().setOpenedEggs(null);
                GoldenEggsConfig.getInstance().setTimeLimitAlarmHome(1);
                GoldenEggsConfig.getInstance().setTimeLimitAlarmProfile(1);
                EventBus.getDefault().post("GOLDEN_EGGS_ALARM");
            }
        } else if (jobParameters.getJobId() == 4101) {
            handleJob(4101);
        }
        // False tells the scheduler the work finished synchronously, so no jobFinished call is
        // needed.
        return false;
    }

    private void handleJob(int id) {
        // While the app is in the foreground the run is dropped, not retried, and no counter
        // changes.
        if (AppState.isForeground()) {
            return;
        }
        NotificationConfig notificationConfig = AppConfigStore.getNotificationConfig();
        if (id == 4098) {
            int count = Prefs.getScratchNotifyCount();
            // Caps the count at the configured limit: with a limit of 3 and a stored count of 2,
            // one notification is shown and 3 is stored, after which later runs show nothing.
            if (count < notificationConfig.getScratchCount()) {
                NotificationHelper.showNotification(4098);
                Prefs.setScratchNotifyCount(count + 1);
            }
        } else if (id == 4099) {
            int count = Prefs.getSlotCount();
            if (count < notificationConfig.getSlotCount()) {
                NotificationHelper.showNotification(4099);
                Prefs.setSlotCount(count + 1);
            }
        } else if (id == 4101) {
            // Job 4101 shows notification 4102 with no count cap.
            NotificationHelper.showNotification(4102);
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    public static void scheduleKeepAlive() {
        JobInfo.Builder builder = new JobInfo.Builder(4097,
                new ComponentName(MoneyApplication.getInstance(), AppJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // Minimum latency and override deadline are both 3,600,000 ms, so the job runs about one
        // hour after scheduling.
        builder.setMinimumLatency(60 * 60 * 1000);
        builder.setOverrideDeadline(60 * 60 * 1000);
        builder.setPersisted(true);
        JobScheduler jobScheduler = (JobScheduler) MoneyApplication.getInstance().getSystemService(JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            // Cancelling first drops any pending job 4097, so only the new one remains.
            jobScheduler.cancel(4097);
            jobScheduler.schedule(builder.build());
        }
    }

    public static void scheduleJob(int jobId, long delay) {
        JobInfo.Builder builder = new JobInfo.Builder(jobId,
                new ComponentName(MoneyApplication.getInstance(), AppJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // delay is in milliseconds and is both the earliest and the latest run time.
        builder.setMinimumLatency(delay);
        builder.setOverrideDeadline(delay);
        builder.setPersisted(true);
        JobScheduler jobScheduler = (JobScheduler) MoneyApplication.getInstance().getSystemService(JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(jobId);
            jobScheduler.schedule(builder.build());
        }
    }

    public static void scheduleEggAlarm(long delay) {
        // The alarm flags stay at -1 while the job is pending; job 4100 sets them to 1 when it
        // fires past the limit.
        GoldenEggsConfig.getInstance().setTimeLimitAlarmProfile(-1);
        GoldenEggsConfig.getInstance().setTimeLimitAlarmHome(-1);
        JobInfo.Builder builder = new JobInfo.Builder(4100,
                new ComponentName(MoneyApplication.getInstance(), AppJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(delay);
        builder.setOverrideDeadline(delay);
        builder.setPersisted(true);
        JobScheduler jobScheduler = (JobScheduler) MoneyApplication.getInstance().getSystemService(JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(4100);
            jobScheduler.schedule(builder.build());
        }
    }

    public static void scheduleHourlyCheck() {
        // When nothing is claimable, the method returns and leaves any job 4101 that is already
        // pending untouched.
        if (!DailyCoinsConfig.getInstance().hasClaimable()) {
            return;
        }
        JobInfo.Builder builder = new JobInfo.Builder(4101,
                new ComponentName(MoneyApplication.getInstance(), AppJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // 7,200,000 ms, so the job runs about two hours after scheduling.
        builder.setMinimumLatency(2 * 60 * 60 * 1000);
        builder.setOverrideDeadline(2 * 60 * 60 * 1000);
        builder.setPersisted(true);
        JobScheduler jobScheduler = (JobScheduler) MoneyApplication.getInstance().getSystemService(JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(4101);
            jobScheduler.schedule(builder.build());
        }
    }

    public static void cancelJob(int jobId){
        JobScheduler jobScheduler = (JobScheduler) MoneyApplication.getInstance().getSystemService(JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(jobId);
        }
    }
}
