/*
 * Checks whether a service class is running by scanning the running services reported by
 * ActivityManager for one whose class name equals the given class and whose package is this app's
 * package name. It returns false when the manager is absent, the list is null or empty, or nothing
 * matches.
 */
package clover.golden.match.redeem.rewards.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ServiceUtils {
    private static final String EMPTY = "";

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        boolean isRunning = true;
        ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList != null && !serviceList.isEmpty()) {
            Process.myPid();
            for (int i = 0; i < serviceList.size(); i++) {
                ActivityManager.RunningServiceInfo service = serviceList.get(i);
                if (service.service.getClassName().equals(cls.getName()) &&
                        "clover.golden.match.redeem.rewards".equals(service.service.getPackageName())) {
                    return isRunning;
                }
            }
            return false;
        } else {
            return false;
        }
    }
}
