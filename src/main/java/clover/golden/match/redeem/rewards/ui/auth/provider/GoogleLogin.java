/*
 * Signs in with Google through a client that asks for an ID token for the server client id, plus
 * email and profile. logIn starts the sign-in activity, and the host passes the result to
 * onActivityResult. That method reads the account, fills and stores the shared profile and calls
 * AuthManager.login2. A failure to get the account is reported through onLoginFailed, and logOut2
 * clears the session after sign-out completes.
 */
package clover.golden.match.redeem.rewards.ui.auth.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.auth.model.UserProfile;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleLogin implements LoginProvider {
    
    private Context context;
    private GoogleSignInClient client;
    
    public GoogleLogin(Context context) {
        this.context = context;
        client = GoogleSignIn.getClient(this.context,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(this.context.getString(R.string.server_client_id))
                        .requestEmail()
                        .requestProfile()
                        .build());
    }
    
    /**
     * Signed in means an account from an earlier sign-in is cached on the device.
     */
    @Override
    public boolean isLoggedIn() {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }
    
    @Override
    public void logIn(Activity activity) {
        // 9002 comes back as the requestCode; onActivityResult here parses whatever it receives
        // without comparing that code.
        activity.startActivityForResult(client.getSignInIntent(), 9002);
    }
    
    @Override
    public void logOut2() {
        client.signOut()
                .addOnCompleteListener(task -> AuthManager.getInstance().clearSession());
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
    }
    
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException, which the catch below handles.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                UserProfile profile = AuthManager.getInstance().getProfile();
                if (profile == null) {
                    profile = new UserProfile(2);
                } else {
                    profile.setLoginType(2);
                }
                profile.setDisplayName(account.getDisplayName());
                profile.setThirdId(account.getId());
                profile.setToken(account.getIdToken());
                Uri uri = account.getPhotoUrl();
                // With no photo, any avatar already on the reused profile stays.
                if (uri != null) {
                    profile.setAvatarUrl(uri.toString());
                }
                // The account id fills both thirdId and tokenForBusiness.
                profile.setTokenForBusiness(account.getId());
                UserStore.saveTempUser(profile);
                // Called after saveTempUser because login2 reloads the profile from storage; the
                // success event below is sent before the server replies.
                AuthManager.getInstance().login2(context, "google");
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "log_in_google_success");
            }
        } catch (ApiException e) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "log_in_google_failed_" + e.toString());
            AuthManager.getInstance().onLoginFailed(context, "google", e.toString());
        }
    }
}
