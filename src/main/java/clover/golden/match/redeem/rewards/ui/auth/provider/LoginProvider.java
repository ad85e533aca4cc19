/*
 * Contract that each sign-in method implements; AuthManager forwards these four calls to the
 * current provider.
 */
package clover.golden.match.redeem.rewards.ui.auth.provider;

import android.app.Activity;
import android.content.Intent;

public interface LoginProvider {
    boolean isLoggedIn();

    void logIn(Activity activity);

    void logOut2();

    /*
     * This is equivalent to Activity.onActivityResult().
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
