/*
 * Stand-in for com.mopub.mobileads.MoPubRewardedVideos (mopub-sdk): a rewarded video loads at once
 * and plays to its end at once. The one listener hears, on the main thread: load -> load success;
 * show -> started, completed (with a reward), closed.
 */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Set<String> sLoaded = new HashSet<>();
    private static MoPubRewardedVideoListener sListener;

    private MoPubRewardedVideos() {
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    /**
     * Every load succeeds, on the next main-thread turn, with no ad fetched.
     */
    public static void loadRewardedVideo(String adUnitId) {
        post(() -> {
            sLoaded.add(adUnitId);
            if (sListener != null) {
                sListener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return sLoaded.contains(adUnitId);
    }

    /**
     * A unit not loaded is ignored silently; a loaded one plays nothing and reports a reward with
     * an empty label and amount 0.
     */
    public static void showRewardedVideo(String adUnitId) {
        if (!sLoaded.remove(adUnitId)) {
            return;
        }
        post(() -> {
            if (sListener != null) {
                sListener.onRewardedVideoStarted(adUnitId);
            }
        });
        post(() -> {
            if (sListener != null) {
                sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("", 0));
            }
        });
        post(() -> {
            if (sListener != null) {
                sListener.onRewardedVideoClosed(adUnitId);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
