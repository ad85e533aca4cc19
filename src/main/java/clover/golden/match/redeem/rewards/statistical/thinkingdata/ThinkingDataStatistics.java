/*
 * Keeps one eagerly created instance whose enabled field gates logging: init or start turns it on,
 * stop turns it off, and dispatch checks it on every call. sendLtv goes through dispatch, so it is
 * silenced the same way.
 */
package clover.golden.match.redeem.rewards.statistical.thinkingdata;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import clover.golden.match.redeem.rewards.statistical.StatisticalEvent;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

/**
 * ThinkingData statistical event, the default type of {@link StatisticalManager}. The ThinkingData
 * SDK is not in this build, so each event is written to the log under the tag
 * "ThinkingDataStatistics" once {@link #init(Application)} has run.
 */
public class ThinkingDataStatistics extends StatisticalEvent {

    private static final String TAG = "ThinkingDataStatistics";

    private static final ThinkingDataStatistics mInstance = new ThinkingDataStatistics();

    public static ThinkingDataStatistics getInstance() {
        return mInstance;
    }

    public void init(Application application) {
        enabled = true;
    }

    @Override
    public void start(Context context) {
        enabled = true;
    }

    @Override
    public void sendLtv(Context context, BigDecimal amount, Currency currency) {
        // The value is the amount's BigDecimal text, a space and the currency code, with null
        // params. For example, 0.50 in EUR logs as: purchase value:0.50 EUR params:null.
        dispatch(context, "purchase", amount + " " + currency.getCurrencyCode(), null);
    }

    @Override
    public void dispatch(Context context, String name, Object value, Map<String, Object> map) {
        // A disabled instance drops the event without a trace.
        if (enabled) {
            Log.i(TAG, name + " value:" + value + " params:" + map);
        }
    }

    @Override
    public void stop(Context context) {
        enabled = false;
    }

    @Override
    public int getType() {
        return StatisticalManager.TYPE_THINKING;
    }
}
