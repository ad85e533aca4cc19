/*
 * Stand-in for com.facebook.login.LoginManager (Facebook login is a plain stand-in here). A login
 * starts the Facebook login activity for result, with the Login request code; the activity that
 * receives the result hands it to its CallbackManager. RESULT_OK logs in the fixed test account
 * (the callback gets onSuccess), any other result is a cancel.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    private static final String TEST_USER_ID = "100000000000001";
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), (resultCode, data) -> {
                    // The result Intent is ignored; the SDK reads the login outcome and the token
                    // from it.
                    if (resultCode == Activity.RESULT_OK) {
                        AccessToken token = new AccessToken("test-facebook-access-token", TEST_USER_ID);
                        AccessToken.setCurrentAccessToken(token);
                        callback.onSuccess(new LoginResult());
                    } else {
                        callback.onCancel();
                    }
                    return true;
                });
    }

    /**
     * The permissions are ignored; the SDK asks the user to grant them.
     */
    public void logIn(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent().setClassName(activity, "com.facebook.FacebookActivity"),
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
