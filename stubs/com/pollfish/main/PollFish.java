/*
 * Stand-in for com.pollfish.main.PollFish (Pollfish is not served). As in the real SDK, the activity
 * passed to initWith hears the events through the listener interfaces it implements, on the main
 * thread: initWith -> survey received; show (with a survey received) -> opened, survey completed,
 * closed. hide does nothing: the stand-in draws no panel.
 * Replaces the obfuscated names: a(Activity, ParamsBuilder) -> initWith, a() -> show, b() -> hide,
 * ParamsBuilder.a(ViewGroup) -> userLayout, .b(boolean) -> rewardMode, .a(boolean) -> releaseMode,
 * .a() -> build.
 */
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;

public class PollFish {
    private static final SurveyInfo SURVEY = new SurveyInfo(100, 50, 5, "Pollfish/Basic");
    private static Activity sActivity;
    private static boolean sSurveyReceived;

    private PollFish() {
    }

    public static void initWith(Activity activity, ParamsBuilder params) {
        sActivity = activity;
        sSurveyReceived = false;
        // Always the same fixed survey received; the real SDK reports what its server offers, or
        // that none is available or the user is not eligible.
        post(() -> {
            sSurveyReceived = true;
            if (activity instanceof PollfishReceivedSurveyListener) {
                ((PollfishReceivedSurveyListener) activity).onPollfishSurveyReceived(SURVEY);
            }
        });
    }

    public static void show() {
        Activity activity = sActivity;
        if (activity == null || !sSurveyReceived) {
            return;
        }
        sSurveyReceived = false;
        post(() -> {
            if (activity instanceof PollfishOpenedListener) {
                ((PollfishOpenedListener) activity).onPollfishOpened();
            }
        });
        post(() -> {
            if (activity instanceof PollfishCompletedSurveyListener) {
                ((PollfishCompletedSurveyListener) activity).onPollfishSurveyCompleted(SURVEY);
            }
        });
        post(() -> {
            if (activity instanceof PollfishClosedListener) {
                ((PollfishClosedListener) activity).onPollfishClosed();
            }
        });
    }

    public static void hide() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class ParamsBuilder {

        /**
         * The API key and every setting are ignored, where the real builder carries them to
         * initWith.
         */
        public ParamsBuilder(String apiKey) {
        }

        public ParamsBuilder userLayout(ViewGroup userLayout) {
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            return this;
        }

        public ParamsBuilder releaseMode(boolean releaseMode) {
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}
