/*
 * Static helpers with no shared state. They convert units and read screen sizes from display
 * metrics, look up packages through the application's package manager, and probe the device: the
 * saved id, VPN interfaces, su files, emulator build values and the signing digest. Each returns a
 * plain value, and most turn a failed lookup into false, 0 or an empty string instead of throwing.
 */
package clover.golden.match.redeem.rewards.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import clover.golden.match.redeem.rewards.MoneyApplication;

import java.io.File;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * Screen and device helpers, and the device checks of the start-up verification.
 */
public class DensityUtils {

    public static int dp2px(int dp) {
        // Uses the system resources' density, not a context's, and adds 0.5 before truncating so
        // the result rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and the height is then reported as 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            MoneyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        return isAppInstalled(packageName);
    }

    /**
     * The id that DeviceIdProvider saved ("widget_base_utils_lib"/"device_id"), or the Android id
     * while none is saved yet.
     */
    public static String getDeviceId(Context context) {
        // Reads the file and key where a saved id is expected; an empty or missing value falls
        // through to the Android id.
        SharedPreferences preferences = context.getSharedPreferences("widget_base_utils_lib", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    public static boolean isVpnConnected() {
        try {
            // Any interface that is up and has a name starting with tun or ppp, such as tun0,
            // counts as a VPN.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces is logged and reported as no VPN.
            Logger2.d("DensityUtils", e);
        }
        return false;
    }

    /**
     * 1 when an su binary is found, else 0.
     */
    public static int getRootState() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    public static boolean isEmulator(Context context) {
        // One match among these build values is enough to count as an emulator; the context is not
        // used.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    /**
     * MD5 of the app's signing certificate as upper-case hex, or "" when it can't be read.
     */
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two upper-case hex digits per byte, so the 16-byte MD5 digest becomes a
                // 32-character string.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
