/*
 * Logs in as a guest with no external sign-in. logIn stores the profile as type 0, with the device
 * id as both third id and business token, then starts AuthManager.login2.
 */
package clover.golden.match.redeem.rewards.ui.auth.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.ui.auth.model.UserProfile;
import clover.golden.match.redeem.rewards.utils.DensityUtils;

public class GuestLogin implements LoginProvider {
    
    private Context context;
    
    public GuestLogin(Context context) {
        this.context = context;
    }
    
    @Override
    public void logIn(Activity activity) {
        UserProfile profile = AuthManager.getInstance().getProfile();
        if (profile == null) {
            profile = new UserProfile(0);
        } else {
            profile.setLoginType(0);
        }
        // For guests, loginWithServer sends the advertising id or device id as openid, not this
        // stored third id.
        profile.setThirdId(DensityUtils.getDeviceId(activity));
        profile.setTokenForBusiness(DensityUtils.getDeviceId(MoneyApplication.getContext()));
        UserStore.saveTempUser(profile);
        AuthManager.getInstance().login2(context, "guest");
    }
    
    @Override
    public void logOut2() {
        AuthManager.getInstance().clearSession();
    }
    
    /**
     * Always reports signed in, so for guests hasProvider only needs this provider to be set.
     */
    @Override
    public boolean isLoggedIn() {
        return true;
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    
    }
}
