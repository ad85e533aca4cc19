/*
 * Stand-in for com.facebook.FacebookSdk (Facebook login is a plain stand-in here): initializing
 * does nothing.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
