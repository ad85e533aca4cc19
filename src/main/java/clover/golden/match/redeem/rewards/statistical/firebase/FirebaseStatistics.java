/*
 * The singleton is built lazily under a class lock and starts enabled. start and stop flip
 * enabled, which dispatch checks before logging, and sendLtv reuses dispatch.
 */
package clover.golden.match.redeem.rewards.statistical.firebase;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import clover.golden.match.redeem.rewards.statistical.StatisticalEvent;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

/**
 * Firebase Analytics statistical event. Firebase Analytics is not in this build, so each event is
 * written to the log under the tag "FirebaseStatistics".
 */
public class FirebaseStatistics extends StatisticalEvent {

    private static final String TAG = "FirebaseStatistics";

    private static FirebaseStatistics mInstance;

    private FirebaseStatistics() {
        enabled = true;
    }

    /**
     * synchronized keeps two first callers on different threads from each creating an instance.
     */
    public static synchronized FirebaseStatistics getInstance(Application application) {
        if (mInstance == null) {
            mInstance = new FirebaseStatistics();
        }
        return mInstance;
    }

    @Override
    public void start(Context context) {
        enabled = true;
    }

    @Override
    public void sendLtv(Context context, BigDecimal amount, Currency currency) {
        // Folds amount and currency into one string value with no params. For example, 1.99 and
        // USD log as: purchase value:1.99 USD params:null.
        dispatch(context, "purchase", amount + " " + currency.getCurrencyCode(), null);
    }

    @Override
    public void dispatch(Context context, String name, Object value, Map<String, Object> map) {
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
        return StatisticalManager.TYPE_FIREBASE;
    }
}
