/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (the served firebase-messaging is
 * AndroidX): topic subscription succeeds at once.
 * Replaces the obfuscated names: com.google.firebase.messaging.a_2 -> FirebaseMessaging,
 * a() -> getInstance(), a(String) -> subscribeToTopic(String).
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * The topic is ignored; no subscription is made, yet the task succeeds.
     */
    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
