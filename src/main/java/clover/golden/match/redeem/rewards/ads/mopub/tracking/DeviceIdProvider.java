/*
 * Works out a device ID on a background thread and stores it in the "widget_base_utils_lib"
 * preferences under "device_id". It tries the Google advertising ID first, then a SHA-1 of the
 * Android ID, then a double SHA-1 hash over build properties. A one-letter prefix, A, B or C,
 * records which source was used. Each lookup returns null on failure so the next source is tried,
 * and saveDeviceId is called exactly once per run.
 */
package clover.golden.match.redeem.rewards.ads.mopub.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import clover.golden.match.redeem.rewards.ads.mopub.util.AdLogger;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备唯一标识
 */

public class DeviceIdProvider {



    /**
     * Package-private wrapper, so other classes in this package get the same advertising ID
     * lookup.
     */
    static String fetchAdvertisingId(Context context) {
        return getGoogleAdvertisingId(context);
    }


    /**
     * Obtain and save the device ID in the background. The priority is Google Advertising ID > Android ID > Built-in Hardware Signature
     */
    public static void loadDeviceId(final Context context){
        try {
            // The advertising ID call blocks, and Play services does not allow it on the main
            // thread, so the whole chain runs on a new thread. The try only catches errors from
            // starting the thread, not from inside run().
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String advertisingId = fetchAdvertisingId(context);

                    AdLogger.info("设备名称："+ Build.MODEL);
                    AdLogger.info("设备广告ID："+advertisingId);

                    if (advertisingId != null) {
                        // Hyphens are removed, so an ID like "ab-cd" is stored as "Aabcd".
                        saveDeviceId(context ,"A" + advertisingId.replaceAll("-", ""));
                    }else {
                        String androidID = getAndroidId(context);
                        AdLogger.info("Android ID："+androidID);
                        if (androidID != null) {
                            saveDeviceId(context , "B" + androidID);
                        }else {
                            saveDeviceId(context , "C" + buildHardwareFingerprint());
                        }
                    }
                }
            }).start();

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Get Google advertising ID. This will be used as the primary device ID.
     */
    private static String getGoogleAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            String advertisingId = info.getId();
            // An empty ID is treated the same as a missing one, which sends the caller on to the
            // Android ID.
            if (advertisingId == null || "".equals(advertisingId)){
                return null;
            }
            return advertisingId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *Get Android ID to generate a unique ID in the form of a 40-digit hexadecimal string
     */
    private static String getAndroidId(Context context){
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
            // Null, empty and this one fixed value are all rejected. Any other ID is hashed into
            // 40 uppercase hex characters.
            if (androidId == null || "9774d56d682e549c".equals(androidId) || "".equals(androidId)) {
                return null;
            }else {
                return sha1Hex(androidId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Generate a unique ID based on the hardware signature as the fallback identifier (hash of build info + serial + fingerprint, hashed again)
     */
    private static String buildHardwareFingerprint() {
        String serial = "";
        try {
            // The build fields are hashed first; the serial and fingerprint are then appended to
            // that hash, and the result is hashed again on return. If this step throws, serial
            // keeps its initial value and is hashed as it is.
            serial = sha1Hex(Build.BRAND + Build.BOARD + Build.DEVICE + Build.DISPLAY + Build.MANUFACTURER + Build.HARDWARE
                    + Build.MODEL + Build.ID + Build.PRODUCT + Build.ID + Build.VERSION.INCREMENTAL
                    + Build.VERSION.RELEASE + Build.VERSION.SDK_INT) + Build.SERIAL + Build.FINGERPRINT;
        }catch (Exception e){
            e.printStackTrace();
        }
        return sha1Hex(serial);
    }

    /**
     * SHA-1 hash as an uppercase hexadecimal string
     */
    private static String sha1Hex(String encryptString) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = messageDigest.digest(encryptString.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // SHA-1 gives 20 bytes, and each becomes two uppercase hex digits, so the result
                // is always 40 characters long.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // It returns an empty string only if UTF-8 or SHA-1 is unavailable.
        return "";
    }

    /**
     *Save a unique ID to a local configuration file.
     */
    private static void saveDeviceId(Context context ,String deviceId) {
        SharedPreferences preferences = context.getSharedPreferences("widget_base_utils_lib", Context.MODE_PRIVATE);
        // apply() writes in the background, and a later run replaces the earlier ID.
        preferences.edit().putString("device_id", deviceId).apply();
    }
}
