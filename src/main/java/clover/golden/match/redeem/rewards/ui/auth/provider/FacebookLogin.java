/*
 * Signs in with Facebook. logIn registers a result callback and opens the SDK login, and the
 * hosting activity must forward onActivityResult for that callback to fire. On success, an
 * asynchronous Graph "me" request fetches the id, names and business token. Its callback fills the
 * shared profile with the current access token, stores it and hands off to AuthManager.login2. A
 * cancel posts a CANCEL event, errors go to AuthManager.onLoginFailed, and logOut2 ends the SDK
 * session before clearing the local session.
 */
package clover.golden.match.redeem.rewards.ui.auth.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.auth.LoginEvent;
import clover.golden.match.redeem.rewards.ui.auth.model.UserProfile;
import clover.golden.match.redeem.rewards.utils.Logger2;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class FacebookLogin implements LoginProvider {
    
    /**
     * Used for the failure toast and for login2 once the Graph reply arrives.
     */
    private Context context;
    private CallbackManager callbackManager;
    
    public FacebookLogin(Context context) {
        this.context = context;
        // The SDK is initialized here so that isLoggedIn and logIn can use AccessToken and
        // LoginManager.
        FacebookSdk.sdkInitialize(this.context);
    }
    
    /**
     * Signed in means the SDK holds a current access token; this method does not check whether the
     * token has expired.
     */
    @Override
    public boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }
    
    @Override
    public void logIn(Activity activity) {
        // A new CallbackManager is made on each logIn, and onActivityResult ignores results until
        // the first one exists.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Success here only means the SDK granted a token; the server login starts
                        // after fetchProfile's request returns.
                        fetchProfile();
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "log_in_facebook_success");
                        Logger2.d("Login", "Login Success with Facebook !");
                    }
                    
                    @Override
                    public void onCancel() {
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.CANCEL));
                        Logger2.d("Login", "Login Cancel with Facebook!");
                    }
                    
                    @Override
                    public void onError(FacebookException exception) {
                        try {
                            // A null or empty exception text skips onLoginFailed, so that case
                            // shows no toast and posts no FAILURE event.
                            if (null != exception && !TextUtils.isEmpty(exception.toString())) {
                                AuthManager.getInstance().onLoginFailed(context, "facebook", exception.toString());
                                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "log_in_facebook_failed_" + exception.toString());
                            } else {
                                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "log_in_facebook_failed");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        Logger2.d("Login", "Login Error with Facebook!");
                    }
                });
        LoginManager.getInstance().logIn(activity, Collections.emptyList());
    }
    
    @Override
    public void logOut2() {
        LoginManager.getInstance().logOut();
        // The SDK session ends before clearSession runs, unlike GoogleLogin, which clears only
        // after sign-out completes.
        AuthManager.getInstance().clearSession();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before logIn has created the manager are dropped.
        if (callbackManager == null)
            return;
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    
    private void fetchProfile() {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                (object, response) -> {
                    try {
                        // The profile AuthManager holds is reused, so its token and third id carry
                        // over when no access token is present below; a new one is made only when
                        // none is loaded.
                        UserProfile profile = AuthManager.getInstance().getProfile();
                        if (profile == null) {
                            profile = new UserProfile(1);
                        } else {
                            profile.setLoginType(1);
                        }
                        // getString throws when a field is missing, and a null object throws too;
                        // both reach the catch, which reports a failed login.
                        String id = object.getString("id");
                        // The names are joined with no separator, so "Ann" and "Lee" give
                        // "AnnLee".
                        profile.setDisplayName(object.getString("first_name") + object.getString("last_name"));
                        // The avatar is the Graph picture address built from the user id.
                        profile.setAvatarUrl("https://graph.facebook.com/" + id + "/picture?type=large");
                        {
                            AccessToken accessToken = AccessToken.getCurrentAccessToken();
                            if (accessToken != null) {
                                Logger2.d("TAG", "saveUserSoundMethod: " + accessToken.getUserId());
                                profile.setToken(accessToken.getToken());
                                profile.setThirdId(accessToken.getUserId());
                            }
                        }
                        // A missing token_for_business also fails the whole login through the
                        // catch.
                        profile.setTokenForBusiness(object.getString("token_for_business"));
                        UserStore.saveTempUser(profile);
                        // The profile must be stored first, because login2 reloads it from
                        // UserStore.
                        AuthManager.getInstance().login2(context, "facebook");
                    } catch (Exception e) {
                        Logger2.d("Login", e.toString());
                        AuthManager.getInstance().onLoginFailed(context, "facebook", e.toString());
                    }
                });
        Bundle parameters = new Bundle();
        // Email, gender and birthday are requested, but only the id, the names and
        // token_for_business are read above.
        parameters.putString("fields", "id,first_name,last_name,email,gender,birthday,token_for_business");
        request.setParameters(parameters);
        // Returns at once; the callback above runs when the Graph reply arrives.
        request.executeAsync();
    }
    
}
