/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In is a plain
 * stand-in here). The sign-in screen's result signs in the fixed test account when it carries an
 * intent; a missing intent (the screen closed without one) fails with SIGN_IN_CANCELLED (12501).
 * The last signed-in account is held in memory until signOut.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static GoogleSignInAccount sLastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return sLastSignedInAccount;
    }

    /**
     * Any non-null intent signs in the fixed account here, whatever extras it carries.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(12501));
        }
        sLastSignedInAccount = new GoogleSignInAccount();
        return Tasks.forResult(sLastSignedInAccount);
    }
}
