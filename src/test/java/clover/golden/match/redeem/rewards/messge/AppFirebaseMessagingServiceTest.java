/*
 * Feeds AppFirebaseMessagingService two push messages whose content field holds a JSON action.
 * Each action must post its own notification, read back through Robolectric's shadow of the
 * notification manager.
 */
package clover.golden.match.redeem.rewards.messge;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    @Test
    public void pushActionsOneAndZeroPostTheirNotifications() {
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        // Handled synchronously: both notifications exist right after these calls, with no looper
        // idle.
        service.onMessageReceived(message("{\"action\":1}"));
        service.onMessageReceived(message("{\"action\":0}"));

        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly two notifications, one per message.
        assertEquals(2, notifications.size());
        // action 1: cash crazy; action 0: come back
        assertNotNull(notifications.getNotification(4104));
        assertNotNull(notifications.getNotification(4097));
    }

    /**
     * Builds a message whose data holds only the content key, which is where the service reads the
     * action.
     */
    private static RemoteMessage message(String content) {
        Bundle data = new Bundle();
        data.putString("content", content);
        return new RemoteMessage(data);
    }
}
