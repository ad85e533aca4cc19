/*
 * Stand-in for com.google.ads.consent.ConsentForm (the Google consent library is not served): the
 * form loads at once, and when shown the user picks non-personalized ads at once. The listener
 * hears, on the main thread: load -> loaded; show -> opened, closed(NON_PERSONALIZED, false).
 * Replaces the obfuscated names: Builder.a(ConsentFormListener) -> withListener,
 * Builder.a() -> withPersonalizedAdsOption, Builder.b() -> withNonPersonalizedAdsOption,
 * Builder.c() -> build, a() -> load.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ConsentFormListener listener;
    private boolean loaded;

    private ConsentForm(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public void load() {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onConsentFormLoaded();
            }
        });
    }

    /**
     * Nothing is displayed here: once loaded, opened and then closed follow at once, and the
     * status is set to NON_PERSONALIZED, whatever ad options the Builder was given.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onConsentFormOpened();
            }
        });
        handler.post(() -> {
            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            if (listener != null) {
                listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
