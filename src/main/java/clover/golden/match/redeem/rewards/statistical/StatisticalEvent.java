package clover.golden.match.redeem.rewards.statistical;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

/**
 * Base Statistical Event Class for collect statistical data.
 *
 */
public abstract class StatisticalEvent {

    /**
     * Starts false on every new event.
     */
    protected boolean enabled;

    public StatisticalEvent() {
        enabled = false;
    }

    /**
     * Start event collect.
     *
     * @param context Event context.
     */
    public abstract void start(Context context);

    /**
     * Send ltv to statistical.
     *
     * @param context   The Context
     */
    public abstract void sendLtv(Context context, BigDecimal amount, Currency currency);

    /**
     * Dispatch statistic
     *  @param context The Context
     * @param name    The event name
     * @param value   event value
     * @param map     event params map
     */
    public abstract void dispatch(Context context, String name, Object value, Map<String, Object> map);

    /**
     * Stop event collect.
     *
     * @param context Event context.
     */
    public abstract void stop(Context context);


    /**
     * Statistical Event Type
     *
     * @return The Statistical Type
     */
    public abstract int getType();

    /**
     * Send event.
     *
     * @param context The context.
     * @param name    The event name.
     */
    public final void sendEvent(Context context, String name) {
        // Name-only sends dispatch with both value and map null.
        logAndDispatch(context, name, null, null);
    }

    /**
     * Send event with a value.
     *
     * @param context The context.
     * @param name    The event name.
     * @param value   The value.
     */
    public final void sendEventWithValue(Context context, String name, Object value) {
        logAndDispatch(context, name, value, null);
    }

    /**
     * Send event with params.
     *
     * @param context The context.
     * @param name    The event name.
     * @param params  The value map.
     */
    public final void sendEventWithParams(Context context, String name, Map<String, Object> params) {
        logAndDispatch(context, name, null, params);
    }

    /**
     * Every send logs at debug level before dispatch; the map is printed only when it is non-null.
     */
    private void logAndDispatch(Context context, String name, Object value, Map<String, Object> params) {
        if (params == null) {
            Log.d(StatisticalManager.EVENT_LOG_TAG, getTypeName() + "=Name:" + name);
        } else {
            Log.d(StatisticalManager.EVENT_LOG_TAG, getTypeName() + "=Name:" + name + " map:" + params.toString());
        }
        dispatch(context, name, value, params);
    }

    private String getTypeName() {
        String type = "unknown";
        // Types outside the four known constants are logged as "unknown".
        switch (this.getType()) {

            case StatisticalManager.TYPE_THINKING:
                type = "Thingking";
                break;
            case StatisticalManager.TYPE_APPSFLYER:
                type = "AppsFlyer";
                break;
            case StatisticalManager.TYPE_FACEBOOK:
                type = "Facebook";
                break;
            case StatisticalManager.TYPE_FIREBASE:
                type = "Firebase";
                break;
        }
        return type;
    }

    /**
     * EVENT_ALL matches every event; any other value needs exact equality with getType.
     */
    public final boolean matchesType(int type) {
        if (type == StatisticalManager.EVENT_ALL) {
            return true;
        }
        return (type == getType());
    }
}
