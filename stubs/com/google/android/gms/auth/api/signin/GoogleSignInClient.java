/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In is a plain
 * stand-in here).
 * Replaces the obfuscated names: a() -> getSignInIntent, b() -> signOut.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** Starts the sign-in screen; whatever result intent comes back signs in the test account. */
    public Intent getSignInIntent() {
        return new Intent().setClassName(context, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
    }

    /**
     * Only clears the in-memory account; the task is already complete.
     */
    public Task<Void> signOut() {
        GoogleSignIn.sLastSignedInAccount = null;
        return Tasks.forResult(null);
    }
}
