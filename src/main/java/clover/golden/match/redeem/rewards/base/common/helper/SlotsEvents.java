/*
 * Sends analytics events for the slots page through StatisticalManager, using the application
 * context. Each method sends its event only when relCurAb is 2, and any other value sends nothing.
 * The exit and day events first check values stored in Prefs.
 */
package clover.golden.match.redeem.rewards.base.common.helper;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.DateUtils;

public class SlotsEvents {
    public static void sendPageShowEvent(int relCurAb) {
        // A switch with a single case: relCurAb 2 sends, and every other value does nothing.
        switch (relCurAb) {
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getApplication(), "slots_page_show");
                break;
        }
    }

    public static void sendButtonClickEvent(int relCurAb) {
        switch (relCurAb) {
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getApplication(), "slots_page_button_click");
                break;
        }
    }

    public static void sendFreeButtonClickEvent(int relCurAb) {
        switch (relCurAb) {
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getApplication(), "slots_page_freebutton_click");
                break;
        }
    }

    public static void sendFreeVideoSuccessEvent(int relCurAb) {
        switch (relCurAb) {
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getApplication(), "slots_page_freebutton_videosuccess");
                break;
        }
    }

    public static void sendExitClickEvent(int relCurAb) {
        // Once Prefs.isStartCount() is true, the exit event is no longer sent, whatever relCurAb
        // is.
        if (Prefs.isStartCount()) {
            return;
        }
        switch (relCurAb) {
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getApplication(), "slots_exit_click");
                break;
        }
    }

    public static void sendDayClickEvent(int relCurAb) {
        // The day event is sent only while now falls on the same day as the stored install time,
        // as DateUtils.isSameDay decides; on any later day it is skipped.
        if (!DateUtils.isSameDay(Prefs.getInstallTime(), System.currentTimeMillis())) {
            return;
        }
        switch (relCurAb) {
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getApplication(), "slots_day_click");
                break;
        }
    }

}
