/*
 * Compares two epoch-millisecond timestamps by calendar day in the default time zone; the result
 * is true only when year, month and day of month all match.
 */
package clover.golden.match.redeem.rewards.ads.mopub.util;

import java.util.Calendar;
import java.util.Date;

public class SameDayChecker {
    /**
     * Two times an hour apart across local midnight give false, while two times twenty hours apart
     * inside one local day give true.
     */
    public static boolean isSameDay(long lastDay, long currentDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentDay));

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(lastDay));

        return calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH);
    }
}
