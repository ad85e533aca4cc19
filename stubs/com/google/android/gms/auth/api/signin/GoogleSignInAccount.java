/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In is a plain
 * stand-in here): the fixed test account, without a photo.
 * Replaces the obfuscated names: a() -> getId, b() -> getIdToken, e() -> getDisplayName,
 * h() -> getPhotoUrl.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    GoogleSignInAccount() {
    }

    public String getId() {
        return "100000000000000000001";
    }

    /**
     * A fixed token here, even when no id token was requested.
     */
    public String getIdToken() {
        return "test-google-id-token";
    }

    public String getDisplayName() {
        return "Test User";
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
