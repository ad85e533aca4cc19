/*
 * Works out a two-letter country code for the device by trying a reverse-geocoded location first,
 * then the SIM country, then the locale country, then "US". requestLocation picks the GPS or
 * network provider, caches the most accurate last known fix and also asks for one fresh update.
 * That update's result lands later in the shared static cachedLocation. Because the method returns
 * that cache, a call may return a fix from an earlier call's update.
 */
package clover.golden.match.redeem.rewards.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationUtils {

    /**
     * Always true, so the assertion in requestLocation never fires.
     */
    private static final boolean assertionsOff = true;
    /**
     * Last built coordinate map, shared across calls and also written by the update listener; null
     * until a fix is seen.
     */
    private static Map<String, String> cachedLocation = null;


    /**
     * 国家地区代码
     */
    public static String getLocaleCountry() {
        String country = Locale.getDefault().getCountry();
        Logger2.i("LocationUtils", "语言国家地区代码 ： " + country.toLowerCase());
        // Returned as the locale gives it, usually upper case; only the log lowercases it.
        return country;
    }

    /**
     * sim 国别
     */
    public static String getSimCountry(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = telephonyManager.getSimCountryIso();
        Logger2.i("LocationUtils", "sim 卡  国别  ： " + simCountryIso);
        return simCountryIso;
    }

    public static Map<String, String> requestLocation(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String providerName = null;
        List<String> providerNames = locationManager.getProviders(true);
        // GPS is preferred when both providers are enabled; with neither, null returns before any
        // permission check.
        if (providerNames.contains(LocationManager.GPS_PROVIDER)) {
            providerName = LocationManager.GPS_PROVIDER;
        } else if (providerNames.contains(LocationManager.NETWORK_PROVIDER)) {
            providerName = LocationManager.NETWORK_PROVIDER;
        } else {
            Logger2.i("LocationUtils", "No location provider is available");
            return null;
        }
        //检查权限
        boolean hasGpsPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;

        // Either fine or coarse permission is enough; without both, null returns and the cache is
        // left untouched.
        if (!hasGpsPermission) {
            return null;
        }

        final Location lastKnownLocation = getBestLastKnownLocation(locationManager, context);
        if (lastKnownLocation != null) {
            // A null last known fix keeps any earlier cached map, which is then returned.
            cachedLocation = buildLocationMap(lastKnownLocation, context);
        }

        if (!assertionsOff && lastKnownLocation == null) {
            throw new AssertionError();
        }

        // With a null looper the callback is delivered on the calling thread's Looper. It arrives
        // after this method returns, so it only affects later calls.
        locationManager.requestSingleUpdate(providerName, new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                cachedLocation = buildLocationMap(location, context);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, null);
        return cachedLocation;
    }


    public static Map<String, String> buildLocationMap(Location location, Context context) {
        Map<String, String> locationMap = new HashMap<>();
        // Stored as decimal strings; getCountryCode parses them back with Double.valueOf.
        locationMap.put("longitude", location.getLongitude() + "");
        locationMap.put("latitude", location.getLatitude() + "");
        Logger2.i("LocationUtils", "location------>" + "经度为：" + locationMap.get("longitude") + "纬度为:" + locationMap.get("latitude"));
        return locationMap;
    }


    /**
     * Keeps the fix with the smallest accuracy radius across all enabled providers, e.g. 20 m from
     * gps beats 500 m from network.
     */
    public static Location getBestLastKnownLocation(LocationManager locationManager, Context context) {
        final List<String> providers = locationManager.getProviders(true);
        // Checked again because the method is public and getLastKnownLocation requires a location
        // permission.
        boolean hasGpsPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!hasGpsPermission) {
            return null;
        }
        Location bestLocation = null;

        for (String provider : providers) {
            final Location location = locationManager.getLastKnownLocation(provider);

            Logger2.d("LocationUtils", "last known location, provider: %s, location: %s" + provider + location);

            if (location == null) {
                continue;
            }

            // Only a strictly more accurate fix replaces the best one, so a tie keeps the earlier
            // provider.
            if (bestLocation != null && !(location.getAccuracy() < bestLocation.getAccuracy())) {
                continue;
            }

            bestLocation = location;

            Logger2.d("LocationUtils", "found best last known location: %s" + provider + location);
        }

        return bestLocation;
    }


    public static String getCountryFromLocation(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // A synchronous lookup that may do network I/O, asking for at most one address.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Logger2.i("LocationUtils", "经纬度国家码：" + addresses.get(0).getCountryCode().toLowerCase());
            // Lowercased here, unlike the SIM and locale fallbacks. A null country code throws,
            // which getCountryCode catches before it tries the SIM.
            return addresses.get(0).getCountryCode().toLowerCase();
        } catch (IOException e) {
            return null;
        }
    }

    public static String getCountryCode(Context context){
        try {
            Map<String, String> location = requestLocation(context);
            if(location!=null){
                Logger2.i("LocationUtils", " location "+location);
                // Reads the latitude and longitude keys written by buildLocationMap.
                String countrCode = getCountryFromLocation(context, Double.valueOf(location.get("latitude")), Double.valueOf(location.get("longitude")));
                if(!TextUtils.isEmpty(countrCode)){
                    return countrCode;
                }
            }
        }catch (Exception e){
            // Any failure in the location path, such as a geocoder or parsing error, falls through
            // to the SIM step.
            e.printStackTrace();
        }
        try {
            String simCountry = getSimCountry(context);
            if(!TextUtils.isEmpty(simCountry)){
                return simCountry;
            }
            String localeCountry = getLocaleCountry();
                if(!TextUtils.isEmpty(localeCountry)) return localeCountry;
        }catch (Exception e){
            e.printStackTrace();
        }
           // Reached only when every source was empty or threw; unlike the geocoded code, this
           // default is upper case.
           return "US";
    }


}
