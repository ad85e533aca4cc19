/*
 * Schedules periodic ad loads from the system's per-minute time-tick broadcast and keeps
 * per-placement daily load counts in shared preferences. Building the singleton registers the tick
 * receiver. Each tick calls notifyListeners, which on a background thread asks every non-null
 * AdLoader whether its interval has passed and, if so, runs its load. A load checks the
 * placement's daily count through isUnderLimit, and if that passes, recordLoad stores the time and
 * raises the count. AdTicker and its DailyCounter open the same preference file, so timestamps and
 * counters share one store.
 */
package clover.golden.match.redeem.rewards.ads.mopub.ticker;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class AdTicker extends TickerPrefs {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AdTicker instance = null;
    /**
     * Loaders polled on every tick; null entries are skipped.
     */
    private List<AdLoader> listeners = new ArrayList<>();
    private DailyCounter counter;
    private Context appContext;
    private AdTicker(Context context) {
        super(context);
        appContext = context;
        counter = new DailyCounter(context);
        // Tick delivery starts with the first getInstance call; the receiver's own flag stops
        // repeated calls from registering a second receiver.
        TimeTickerReceiver.registerOnce(context);
    }

    public final static AdTicker getInstance(Context context) {
        if (instance == null) {
            synchronized (AdTicker.class) {
                if (instance == null) {
                    // The application context keeps the process-long singleton from holding an
                    // Activity; once the instance exists, later contexts are ignored.
                    if (!(context instanceof Application)) context = context.getApplicationContext();
                    instance = new AdTicker(context);
                }
            }
        }

        return instance;
    }

    protected DailyCounter getCounter() {
        return counter;
    }


    /**
     * synchronized covers only starting the thread; the loop runs unlocked on the new thread, so
     * two ticks' loops can overlap on the same list.
     */
    synchronized void notifyListeners() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (AdLoader listener : listeners) {
                    if (listener == null) {
                        continue;
                    }
                    if (listener.shouldRefresh(appContext)) {
                        listener.load(appContext);
                    }
                }
            }
        }).start();
    }

    @Override
    protected String getPrefsName(Context context) {
        return "__toollib_ticker_updatetime";
    }

    @Override
    protected int getMode(Context context) {
        return 0;
    }

    class DailyCounter extends TickerPrefs {

        private final String countSuffix = "_count";
        private final String daySuffix = "_day";

        public DailyCounter(Context context) {
            super(context);
        }

        public void saveTime(Context context, String lkey, long time) {
            if (!TextUtils.isEmpty(lkey)) {
                saveLong(context, lkey, time);
            }
        }

        // -2 for an empty key, -1 if nothing was recorded yet, 0 if the last record is from an earlier day
        public int getDailyCount(Context context, String lkey) {
            if (TextUtils.isEmpty(lkey)) {
                return -2;
            }
            // Day stamps use getToday's encoding, so a larger number is a later day; the 0 default
            // marks a key that was never incremented.
            int lastDay = getInt(context, lkey + daySuffix, 0);
            if (lastDay == 0) {
                return -1;
            }
            int today = getToday();
            if (today > lastDay) {
                return 0;
            }

            // On the same day this returns the stored count, or -1 if a day stamp exists without a
            // count.
            return getInt(context, lkey + countSuffix, -1);
        }

        /**
         * Counts loads per key per day. The first call on a new day rewrites the day stamp and
         * restarts the count at 1; otherwise the stored count goes up, e.g. a stored 3 on the same
         * day becomes 4.
         */
        public void increment(Context context, String lkey) {
            if (TextUtils.isEmpty(lkey)) {
                return;
            }
            int lastDay = getInt(context, lkey + daySuffix, 0);
            int count = 0;
            int today = getToday();
            // A stored stamp later than today, as after the clock moves back, takes the else
            // branch and keeps adding to the old count.
            if (today > lastDay) {
                saveInt(context, lkey + daySuffix, today);
            } else {
                count = getInt(context, lkey + countSuffix, 0);
            }
            count += 1;
            saveInt(context, lkey + countSuffix, count);
        }

        @Override
        protected String getPrefsName(Context context) {
            return "__toollib_ticker_updatetime";
        }

        @Override
        protected int getMode(Context context) {
            return 0;
        }

        /**
         * Encodes the local date as year*10000 + month*100 + day with Calendar's zero-based month,
         * e.g. month index 4 and day 17 add 417; later days still give larger numbers, across
         * months and years too.
         */
        public int getToday() {
            Calendar now = Calendar.getInstance();
            return now.get(Calendar.YEAR)*10000 + now.get(Calendar.MONTH)*100 + now.get(Calendar.DAY_OF_MONTH);
        }

    }

    public abstract static class AdLoader {
        public static final Handler mainHandler = new Handler(Looper.getMainLooper());
        private Context context;
        private String placementId;
        private long intervalMillis;
        private long lastLoadTime;
        private boolean postOnMain;
        private boolean randomDelay;

        private boolean disabled;

        /**
         * Decides from the day's count, which can also be -2, -1 or 0 as getDailyCount describes,
         * whether this placement may load now; returning true records the load.
         */
        public abstract boolean isUnderLimit(Context context, int dailyCount);

        protected boolean shouldRefresh(Context context) {
            if (disabled) {
                return false;
            }
            long loadTime = lastLoadTime;
            long ts = System.currentTimeMillis();
            // Intervals of one minute or less refresh on every tick. Longer ones allow 20 seconds
            // of slack, e.g. a 5-minute interval refreshes once more than 280000 ms have passed
            // since the last recorded load.
            if (intervalMillis <= 60 * 1000L) return true;
            return ts - loadTime > intervalMillis - 20 * 1000L;
        }

        protected final void load(final Context context){
            boolean post = postOnMain;
            boolean random = randomDelay;
            long sleep = 0;
            if (random) {
                long seed = System.nanoTime();
                // The random delay is whole seconds taken from the remainder modulo 40, which
                // spreads loads that fall on the same tick.
                int weight = Math.abs(new Random(seed).nextInt()) % 40;
                sleep = weight * 1000;
            }
            final long delay = sleep;
            final Runnable task = new Runnable(){
                @Override public void run(){
                    // The daily count is read when the task runs, after any delay, so loads
                    // recorded in the meantime are counted.
                    int dailyCount = AdTicker.getInstance(AdLoader.this.context).getCounter().getDailyCount(AdLoader.this.context, getPlacementId());
                    if (isUnderLimit(AdLoader.this.context, dailyCount)) {
                        recordLoad();
                    }
                }
            };
            // With postOnMain the check runs on the main looper, delayed through the handler;
            // otherwise a new thread runs it, first sleeping off the delay itself.
            if (post) {
                if (random) {
                    mainHandler.postDelayed(task, sleep);
                } else {
                    mainHandler.post(task);
                }
            } else {
                if (random) {
                    new Thread(new Runnable() {
                        @Override public void run() {
                            try {
                                Thread.sleep(delay);
                            } catch (InterruptedException e) {
                                // An interrupted sleep is only printed, and the check still runs,
                                // earlier than planned.
                                e.printStackTrace();
                            }
                            task.run();
                        }
                    }).start();
                } else {
                    new Thread(task).start();
                }
            }
        }

        /**
         * Sets the in-memory time that shouldRefresh reads, stores that time under the placement
         * id and raises the placement's daily count; an empty placement id skips both stored
         * writes.
         */
        public final void recordLoad(){
            lastLoadTime = System.currentTimeMillis();
            AdTicker.getInstance(context).getCounter().saveTime(context, getPlacementId(), lastLoadTime);
            AdTicker.getInstance(context).getCounter().increment(context, getPlacementId());
        }

        public final String getPlacementId(){
            return placementId;
        }
    }
}
