/*
 * Keeps a started service running. A static helper starts it, and onCreate promotes it to the
 * foreground on Android O and later with a placeholder notification. Removing the app's task
 * restarts it after the ad SDK is released.
 */
package clover.golden.match.redeem.rewards.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.utils.notify.NotificationHelper;

public class KeepService extends Service {

    public static void startKeepService(Context context) {
        try {
            Intent intent = new Intent(context, KeepService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later both startForegroundService and startService are called; any
                // exception either one throws is caught and ignored, so a failed start is silent.
                context.startForegroundService(intent);
            }
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before startForeground on O and later, or the notification
            // cannot be posted.
            NotificationHelper.createNotificationChannel(getApplicationContext(), NotificationHelper.NOTIFICATION_CHANNEL_ID);
            // A service started by startForegroundService must post its notification within
            // about 5 s, or the system stops the app.
            startForeground(4103, new NotificationCompat.Builder(this, NotificationHelper.NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_more).build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When the task is removed, restart KeepService.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        MopubSdkManager.releaseSdk();
        startKeepService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }
}
