/*
 * Every notification goes through the private notify method. It makes sure the channel exists,
 * builds an intent that opens LoadingActivity by class name with the id as extra, wraps it in a
 * PendingIntent keyed by that id, and posts it under the same id. showNotification picks fixed
 * title and text resources by id, sendNotification only forwards to it, and showCashNotification
 * supplies server text plus an amount under id 4104. Posting again with the same id replaces the
 * earlier notification.
 */
package clover.golden.match.redeem.rewards.utils.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

/**
 * Local notifications. Each opens LoadingActivity with the notification id as extra "NOTIFY_KEY"
 * (LoadingActivity.handleIntent: 4099 slot, 4102 daily coins, 4104 cash crazy).
 */
public class NotificationHelper {
    public static final String NOTIFICATION_CHANNEL_ID = "clover_rewards_channel";
    /**
     * Named as a string and set with setClassName, so this class needs no compile-time reference
     * to the activity.
     */
    private static final String LOADING_ACTIVITY = "clover.golden.match.redeem.rewards.ui.main.LoadingActivity";

    public static void createNotificationChannel(Context context, String channelId) {
        // Channels exist only from Android O, and earlier versions need none; creating a channel
        // whose id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.notify_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    /**
     * 4097 come back, 4098 scratch, 4099 slot, 4102 daily coins, 4104 cash crazy.
     */
    public static void showNotification(int id) {
        Context context = MoneyApplication.getContext();
        int title;
        int text;
        switch (id) {
            case 4098:
                title = R.string.notify_scratch_title;
                text = R.string.notify_scratch_text;
                break;
            case 4099:
                title = R.string.notify_slot_title;
                text = R.string.notify_slot_text;
                break;
            case 4102:
                title = R.string.notify_daily_coins_title;
                text = R.string.notify_daily_coins_text;
                break;
            case 4104:
                title = R.string.notify_cash_crazy_title;
                text = R.string.notify_cash_crazy_text;
                break;
            // 4097 and every unknown id land here and get the default texts.
            default:
                title = R.string.notify_default_title;
                text = R.string.notify_default_text;
                break;
        }
        notify(id, context.getString(title), context.getString(text), null);
    }

    public static void sendNotification(int id) {
        showNotification(id);
    }

    /**
     * The cash crazy notification with the server's title and text and the amount.
     */
    public static void showCashNotification(String title, String content, float amount) {
        notify(4104, title, content, MoneyFormatter.formatDollar(amount));
    }

    private static void notify(int id, String title, String text, String subText) {
        Context context = MoneyApplication.getContext();
        // Runs before every post, so no caller has to create the channel first.
        createNotificationChannel(context, NOTIFICATION_CHANNEL_ID);
        Intent intent = new Intent().setClassName(context, LOADING_ACTIVITY);
        intent.putExtra("NOTIFY_KEY", id);
        // NEW_TASK is needed because the intent starts from the application context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the id as request code keeps one PendingIntent per id, and FLAG_UPDATE_CURRENT
        // makes it carry the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
}
