package clover.golden.match.redeem.rewards.statistical;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;

import clover.golden.match.redeem.rewards.statistical.appsflyer.AppsFlyerStatistics;
import clover.golden.match.redeem.rewards.statistical.firebase.FirebaseStatistics;
import clover.golden.match.redeem.rewards.statistical.thinkingdata.ThinkingDataStatistics;

import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Manager which dispatches events to all registered {@link StatisticalEvent}s.
 */
@Keep
public class StatisticalManager {


    /**
     * Tag shared by every StatisticalEvent for its debug log lines.
     */
    public static final String EVENT_LOG_TAG = "lib_statistical_tag";

    /**
     * AppsFlyer type.
     */
    public static final int TYPE_APPSFLYER = 1;

    /**
     * Facebook type.
     */
    public static final int TYPE_FACEBOOK = 16;

    /**
     * Firebase type.
     */
    public static final int TYPE_FIREBASE = 4;

    /**
     * ThinkingDataStatistics type.
     */
    public static final int TYPE_THINKING = 8;
    /**
     * Matches every registered event. Any other type value matches only an event whose getType is
     * exactly that value, so types are not combined as bit flags.
     */
    public static final int EVENT_ALL = Integer.MAX_VALUE;

    private static final StatisticalManager mInstance = new StatisticalManager();
    /**
     * Default sends reach only the event whose type is TYPE_THINKING.
     */
    private int mDefaultType = TYPE_THINKING;
    /**
     * Keyed by the event's simple class name, so at most one event per class is registered.
     */
    private Map<String, StatisticalEvent> mEvents;
    private StatisticalLogger mLogger;
    /**
     * Dispatch loops share the read lock. Add and remove take the write lock, so the map never
     * changes during an iteration.
     */
    private ReadWriteLock mReadWriteLock;


    private StatisticalManager() {
        mEvents = new HashMap<>();
        mReadWriteLock = new ReentrantReadWriteLock();
    }

    /**
     * Get instance of {@link StatisticalManager}
     *
     * @return The {@link StatisticalManager}.
     */
    public final static StatisticalManager getInstance() {
        return mInstance;
    }

    /**
     * Initialize the statistical SDKs and register their event ables.
     *
     * @param application The application.
     */
    public void initializeSdk(Application application) {
        // Crash reporting is set up before the statistics SDKs.
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false);
        AppsFlyerStatistics.getInstance().init(application);
        ThinkingDataStatistics.getInstance().init(application);
        // Registration order does not set dispatch order, because HashMap iteration is unordered.
        addEventAble(AppsFlyerStatistics.getInstance());
        addEventAble(FirebaseStatistics.getInstance(application));
        addEventAble(ThinkingDataStatistics.getInstance());
    }

    /**
     * Send event to the default type.
     *
     * @param context The context.
     * @param name    The event name.
     */
    public void sendDefaultEvent(Context context, String name) {
        sendEvent(context, mDefaultType, name);
    }

    /**
     * Send event with value to the default type.
     *
     * @param context The context.
     * @param name    The event name.
     * @param value   The value.
     */
    public void sendDefaultEvent(Context context, String name, String value) {
        sendEvent(context, mDefaultType, name, value);
    }


    /**
     * Send event with params to the default type.
     *
     * @param context The context.
     * @param name    The event name.
     * @param map     The value map.
     */
    public void sendDefaultEvent(Context context, String name, Map<String, Object> map) {
        sendEvent(context, mDefaultType, name, map);
    }

    /**
     * Send event to all event ables.
     *
     * @param context The context.
     * @param name    The event name.
     */
    public void sendAllEvent(Context context, String name) {
        sendEvent(context, EVENT_ALL, name);
    }

    /**
     * Send event with value to all event ables.
     *
     * @param context The context.
     * @param name    The event name.
     * @param value   The value.
     */
    public void sendAllEvent(Context context, String name, String value) {
        sendEvent(context, EVENT_ALL, name, value);
    }

    /**
     * Send event with params to all event ables.
     *
     * @param context The context.
     * @param name    The event name.
     * @param map     The value map.
     */
    public void sendAllEvent(Context context, String name, Map<String, Object> map) {
        sendEvent(context, EVENT_ALL, name, map);
    }

    /**
     * Send event to the event ables matching 'type'.
     *
     * @param context The context.
     * @param type    The type to specify {@link StatisticalEvent}.
     * @param name    The event name.
     */
    public void sendEvent(Context context, int type, String name) {
        // A null or empty name is dropped before logging or dispatch.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // log
        if (mLogger != null) {
            mLogger.log(type, name, null);
        }

        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, StatisticalEvent> entry : mEvents.entrySet()) {
            StatisticalEvent statisticalEvent = entry.getValue();
            if (statisticalEvent != null && statisticalEvent.matchesType(type)) {
                statisticalEvent.sendEvent(context, name);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * Send event with value to the event ables matching 'type'.
     *
     * @param context The context.
     * @param type    The type to specify {@link StatisticalEvent}.
     * @param name    The event name.
     * @param value   The value.
     */
    public void sendEvent(Context context, int type, String name, String value) {
        // This overload does not call the logger.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, StatisticalEvent> entry : mEvents.entrySet()) {
            StatisticalEvent statisticalEvent = entry.getValue();
            if (statisticalEvent != null && statisticalEvent.matchesType(type)) {
                statisticalEvent.sendEventWithValue(context, name, value);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * Send event with params to the event ables matching 'type'.
     *
     * @param context The context.
     * @param type    The type to specify {@link StatisticalEvent}.
     * @param name    The event name.
     * @param map     The value map.
     */
    public void sendEvent(Context context, int type, String name, Map<String, Object> map) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // log
        if (mLogger != null) {
            mLogger.log(type, name, map);
        }

        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, StatisticalEvent> entry : mEvents.entrySet()) {
            StatisticalEvent statisticalEvent = entry.getValue();
            if (statisticalEvent != null && statisticalEvent.matchesType(type)) {
                statisticalEvent.sendEventWithParams(context, name, map);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * Send the value of a purchase to all event ables.
     *
     * @param context The context.
     */
    public void sendAllLtvEvent(Context context, BigDecimal amount, Currency currency) {
        sendLtvEvent(context, EVENT_ALL, amount, currency);
    }

    /**
     * Send the value of a purchase to the event ables matching 'type'.
     *
     * @param context  The context.
     * @param type     The type to specify {@link StatisticalEvent}.
     * @param amount   purchase amount
     * @param currency The currency of the amount
     */
    public void sendLtvEvent(Context context, int type, BigDecimal amount, Currency currency) {
        // Amount and currency are passed to each event unchecked.
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, StatisticalEvent> entry : mEvents.entrySet()) {
            StatisticalEvent statisticalEvent = entry.getValue();
            if (statisticalEvent != null && statisticalEvent.matchesType(type)) {
                statisticalEvent.sendLtv(context, amount, currency);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    public void sendEventCustom(Context context, EventTag tag, Bundle bundle) {
        // A null tag is ignored. The tag's callback decides what each matching event receives.
        if (tag == null) {
            return;
        }
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, StatisticalEvent> entry : mEvents.entrySet()) {
            StatisticalEvent statisticalEvent = entry.getValue();
            if (statisticalEvent != null && statisticalEvent.matchesType(tag.getType())) {
                tag.dispatch(context, statisticalEvent, bundle);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * Add {@link StatisticalEvent} to manager.
     *
     * @param able The event able. {@link StatisticalEvent}
     */
    public synchronized boolean addEventAble(StatisticalEvent able) {
        // Returns false and keeps the existing entry when an event of the same class is already
        // registered.
        boolean result = false;
        mReadWriteLock.writeLock().lock();
        if (!mEvents.containsKey(able.getClass().getSimpleName())) {
            mEvents.put(able.getClass().getSimpleName(), able);
            result = true;
        }
        mReadWriteLock.writeLock().unlock();
        return result;
    }

    /**
     * Remove {@link StatisticalEvent} from manager.
     *
     * @param context The context
     * @param able    The event able. {@link StatisticalEvent}
     */
    public synchronized boolean removeEventAble(Context context, StatisticalEvent able) {
        // Removal goes by class name, so any instance of the same class removes the registered
        // one.
        boolean result = false;
        mReadWriteLock.writeLock().lock();
        if (mEvents.containsKey(able.getClass().getSimpleName())) {
            mEvents.remove(able.getClass().getSimpleName());
            result = true;
        }
        mReadWriteLock.writeLock().unlock();
        return result;
    }

    /**
     * Stop all event ables.
     *
     * @param context The context.
     */
    public void stopAllEvent(Context context) {
        // Lifecycle calls reach every registered event regardless of type.
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, StatisticalEvent> entry : mEvents.entrySet()) {
            StatisticalEvent statisticalEvent = entry.getValue();
            if (statisticalEvent != null) {
                statisticalEvent.stop(context);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    /**
     * Start all event ables added by
     * {@link #addEventAble(StatisticalEvent)}.
     *
     * @param context The context.
     */
    public void startAllEvent(Context context) {
        mReadWriteLock.readLock().lock();
        for (Map.Entry<String, StatisticalEvent> entry : mEvents.entrySet()) {
            StatisticalEvent statisticalEvent = entry.getValue();
            if (statisticalEvent != null) {
                statisticalEvent.start(context);
            }
        }
        mReadWriteLock.readLock().unlock();
    }

    public void setLogger(StatisticalLogger logger) {
        // May be null; sends then skip logging.
        mLogger = logger;
    }

    public StatisticalLogger getLogger() {
        return this.mLogger;
    }

    public int getDefaultType() {
        return mDefaultType;
    }
}
