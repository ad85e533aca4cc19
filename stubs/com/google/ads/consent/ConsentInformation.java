/*
 * Stand-in for com.google.ads.consent.ConsentInformation (the Google consent library is not
 * served): there is no consent server, so the location stays unknown (counted as EEA) and an
 * update reports the status last set, on the main thread.
 * Replaces the obfuscated names: a(Context) -> getInstance, a(ConsentStatus) -> setConsentStatus,
 * a(String[], ConsentInfoUpdateListener) -> requestConsentInfoUpdate, e() -> isRequestLocationInEeaOrUnknown.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation sInstance;
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ConsentInformation();
        }
        return sInstance;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }

    /**
     * The publisher ids are ignored and nothing is fetched; the listener gets the status last set,
     * UNKNOWN until then.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onConsentInfoUpdated(consentStatus);
            }
        });
    }

    /**
     * Always true here.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
