/*
 * Sends ad analytics through StatisticalManager with the application context. The two show
 * trackers turn a running show count into milestone events, and the other two methods forward any
 * event name, with or without parameters.
 */
package clover.golden.match.redeem.rewards.ads.mopub.tracking;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;

import java.util.Map;

public class AdEventTracker {
    /**
     * 插页广告展示数据打点
     */
    public static void trackInterstitialShow(int count) {
        // Only the exact counts 10, 20 and 30 send an event, so a caller that skips a value will
        // miss that milestone.
        if (count == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"inter_show_10");
        } else if (count == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"inter_show_20");
        } else if (count == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"inter_show_30");
        }
    }

    /**
     * 激励广告展示数据打点
     */
    public static void trackRewardedShow(int count) {
        // The same milestone rule as for interstitials, using rv_ prefixed event names.
        if (count == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"rv_show_10");
        } else if (count == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"rv_show_20");
        } else if (count == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"rv_show_30");
        }
    }

    public static void trackEvent(String event) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), event);
    }

    /**
     * The params map is passed along unchanged with the event.
     */
    public static void trackEventWithParams(String event, Map<String, Object> params) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), event, params);
    }
}
