/*
 * Wraps the AppsFlyer SDK behind the shared statistical event interface and turns its install
 * attribution into the stored organic flag. init must run first: it keeps the application context
 * the attribution callback needs, registers the listener and starts tracking. start and stop
 * toggle the inherited enabled field, which dispatch checks, while sendLtv reports revenue as a
 * purchase event.
 */
package clover.golden.match.redeem.rewards.statistical.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import clover.golden.match.redeem.rewards.statistical.StatisticalEvent;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.statistical.StatisticalPrefs;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer statistical event. Its install attribution decides the NAT flag of
 * {@link StatisticalPrefs} (organic users are NAT users), then the local broadcast
 * {@link #ACTION_APPSFLYER_INIT} tells the waiting screens that the flag is set.
 */
public class AppsFlyerStatistics extends StatisticalEvent {

    public static final String ACTION_APPSFLYER_INIT = "com.money.lib.statistical.ACTION_APPSFLYER_INIT";

    /**
     * Created when the class loads, so getInstance never returns null, but mContext stays null
     * until init runs.
     */
    private static final AppsFlyerStatistics mInstance = new AppsFlyerStatistics();

    private Context mContext;

    public static AppsFlyerStatistics getInstance() {
        return mInstance;
    }

    /**
     * Starts AppsFlyer tracking with the attribution listener.
     *
     * @param application The application.
     */
    public void init(Application application) {
        // Stored before the SDK is started, so a conversion callback arriving afterwards already
        // finds a context.
        mContext = application;
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", new AppsFlyerConversionListener() {
            // Any status other than exactly Non-organic counts as organic, including a missing key
            // that gives null. Organic gives true, and Non-organic gives false.
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {
                // "af_status" is "Organic" or "Non-organic".
                onAttribution(!"Non-organic".equals(map.get("af_status")));
            }

            @Override
            public void onInstallConversionFailure(String error) {
                // Without attribution the user counts as organic, the flag's default.
                onAttribution(true);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String error) {
            }
        }, application);
        AppsFlyerLib.getInstance().startTracking(application);
        enabled = true;
    }

    private void onAttribution(boolean organic) {
        // The flag is saved before the broadcast, so a receiver that reads StatisticalPrefs on
        // ACTION_APPSFLYER_INIT sees the new value.
        StatisticalPrefs.setUserNatEnabled(mContext, organic);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_APPSFLYER_INIT));
    }

    @Override
    public void start(Context context) {
        enabled = true;
    }

    @Override
    public void sendLtv(Context context, BigDecimal amount, Currency currency) {
        Map<String, Object> map = new HashMap<>();
        // Revenue goes as the BigDecimal itself and the currency as its ISO code, for example 4.99
        // and USD, under the SDK's purchase event.
        map.put(AFInAppEventParameterName.REVENUE, amount);
        map.put(AFInAppEventParameterName.CURRENCY, currency.getCurrencyCode());
        AppsFlyerLib.getInstance().trackEvent(context, AFInAppEventType.PURCHASE, map);
    }

    /**
     * A value is sent under the key "value", params as they are.
     */
    @Override
    public void dispatch(Context context, String name, Object value, Map<String, Object> map) {
        if (!enabled) {
            return;
        }
        // A non-null value replaces the passed params with a new map holding only value. With a
        // null value the params go out unchanged, null included.
        if (value != null) {
            map = new HashMap<>();
            map.put("value", value);
        }
        AppsFlyerLib.getInstance().trackEvent(context, name, map);
    }

    @Override
    public void stop(Context context) {
        enabled = false;
    }

    @Override
    public int getType() {
        return StatisticalManager.TYPE_APPSFLYER;
    }
}
