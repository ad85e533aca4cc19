/*
 * Reports whether Wi-Fi or mobile data is connected, checking the two network types separately.
 */
package clover.golden.match.redeem.rewards.base.common.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device may lack one of the two network types, so a missing info counts as disconnected
            if ((wifiInfo == null || !wifiInfo.isConnected())
                    && (mobileInfo == null || !mobileInfo.isConnected())) {
                // Both types are absent or disconnected here, so status, still false, is returned.
                return status;
            }
            return true;

        } catch (Throwable e) {
            // Any throwable during the lookup, including one from a null context, is reported as
            // no network rather than passed to the caller.
            return false;
        }

    }
}
