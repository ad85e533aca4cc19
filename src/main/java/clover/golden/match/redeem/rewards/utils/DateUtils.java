/*
 * Date and time helpers: fixed format patterns, splitting a seconds count into clock fields, day
 * comparisons and midnight boundaries in the device's default time zone, and server-clock readings
 * taken from ServerClock. getTomorrowStart feeds getServerTimeUtc into nextDayStart, so the
 * midnight it returns depends on both the shifted server time and the default zone.
 */
package clover.golden.match.redeem.rewards.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import clover.golden.match.redeem.rewards.ServerClock;

public class DateUtils {
    public static final long DAY_IN_MILLIS = 24 * 3600 * 1000L;
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat colonDateTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat blankFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * Only the part within one day counts: 90061 seconds leaves 3661 after modulo 86400, giving 1
     * hour, and extractMinutes and extractSeconds give 1 and 1 for the same input.
     */
    public static int extractHours(long seconds) {
        return (int) (seconds % 86400) / 3600;
    }

    public static int extractMinutes(long seconds) {
        return (int) (seconds % 86400) % 3600 / 60;
    }

    public static int extractSeconds(long seconds) {
        return (int) (seconds % 86400) % 3600 % 60;
    }

    /**
     * Pads a one-character value with a leading zero, such as 7 to 07; longer strings come back
     * unchanged.
     */
    public static String padTwoDigits(String time) {
        if (time.length() < 2) {
            return "0" + time;
        }
        return time;
    }

    public static String formatDate(long timestamp, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * Compares year, month and day of month in the default time zone, so whether two instants
     * share a day depends on the device's zone.
     */
    public static boolean isSameDay(long origin, long target) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(target));
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(origin));
        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    public static Date parseDate(long timestamp) {
        return new Date(timestamp);
    }

    public static Date startOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Adds 24 hours and then truncates to midnight, giving the start of the following calendar day
     * in the default zone.
     */
    private static long nextDayStart(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime + (24 * 3600 * 1000));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getTomorrowStart() {
        return nextDayStart(getServerTimeUtc());
    }

    public static long getServerTime() {
        return ServerClock.getInstance().getCurrentTime();
    }

    /**
     * Shifts the server time back by the default zone's raw offset minus UTC's, which is zero: in
     * a UTC+8 zone the result is eight hours earlier. Raw offsets leave out daylight saving.
     */
    public static long getServerTimeUtc() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getServerTime());
        TimeZone utc = TimeZone.getDefault();
        TimeZone local = TimeZone.getTimeZone("UTC");
        int offset = utc.getRawOffset() - local.getRawOffset();
        calendar.setTimeInMillis(getServerTime() - offset);
        return calendar.getTimeInMillis();
    }

    public static int getHourOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
