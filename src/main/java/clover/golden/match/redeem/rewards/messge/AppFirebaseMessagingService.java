/*
 * Receives Firebase push messages and hands each one, with the application context, to the shared
 * PushMessageHandler, which decides whether a notification is shown.
 */
package clover.golden.match.redeem.rewards.messge;

import clover.golden.match.redeem.rewards.MoneyApplication;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        PushMessageHandler.getInstance().handleMessage(MoneyApplication.getContext(), remoteMessage);
    }
}
