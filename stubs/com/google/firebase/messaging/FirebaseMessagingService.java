/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (the served firebase-messaging
 * is AndroidX): a service that nothing binds; messages reach onMessageReceived only when code
 * calls it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
