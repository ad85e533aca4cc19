/*
 * Turns Firebase push data into local notifications on arrival and into navigation when a
 * notification is opened. Both handleMessage and handleNotificationOpen read a JSON string under
 * the "content" key, parse it with Gson into a PushMessagePayload and branch on its action number.
 * On arrival, actions 1 and 0 lead to different NotificationHelper calls; on open, only action 1
 * leads anywhere, to the cash screen. Any exception during parsing or handling is caught and
 * dropped, so a malformed payload has no effect.
 */
package clover.golden.match.redeem.rewards.messge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import clover.golden.match.redeem.rewards.ui.cashcrazy.helper.CashCrazyData;
import clover.golden.match.redeem.rewards.utils.notify.NotificationHelper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class PushMessageHandler {

    private static PushMessageHandler sInstance;

    public static PushMessageHandler getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (sInstance == null) {
            synchronized (PushMessageHandler.class) {
                if (sInstance == null) {
                    sInstance = new PushMessageHandler();
                }
            }
        }
        return sInstance;
    }

    public void subscribeTopic(String topic) {
        // Any exception from the subscription call is caught and discarded, so the caller never
        // learns of a failure.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } catch ( Exception e) {
        }
    }

    public void handleMessage(Context context, RemoteMessage remoteMessage) {
        if (context == null) {
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        // A message with no data entries carries no payload, so it is ignored before any parsing
        // is attempted.
        if (data == null || data.size() <= 0) {
            return;
        }
        try {
            String content = data.get("content");
            Gson gson = new Gson();
            // If the "content" key is missing, the string is null and Gson returns null for a null
            // string, which the next check turns into an early return.
            PushMessagePayload payload = gson.fromJson(content, new TypeToken<PushMessagePayload>() {}.getType());
            if (payload == null) {
                return;
            }
            // Example: content {"action":1} calls showNotification(4104), {"action":0} calls
            // sendNotification(4097), and any other action number does nothing.
            if (payload.getAction() == 1) {
                NotificationHelper.showNotification(4104);
            } else if (payload.getAction() == 0) {
                NotificationHelper.sendNotification(4097);
            }
        } catch (Exception e) {
        }
    }

    public void handleNotificationOpen(Activity activity, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        try {
            String content = bundle.getString("content");
            Gson gson = new Gson();
            PushMessagePayload payload = gson.fromJson(content, new TypeToken<PushMessagePayload>() {}.getType());
            if (payload == null) {
                return;
            }
            // Only action 1 leads to the cash screen when a notification is opened; action 0 and
            // any other value return without acting.
            if (payload.getAction() == 1) {
                CashCrazyData.openCashCrazy(activity);
            }
        } catch (Exception e) {
        }
    }
}
