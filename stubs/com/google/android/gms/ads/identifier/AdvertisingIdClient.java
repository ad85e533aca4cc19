/*
 * Stand-in for com.google.android.gms.ads.identifier.AdvertisingIdClient (play-services-ads-identifier
 * is not used here): returns a fixed test advertising id at once, without blocking.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    private static final String TEST_ADVERTISING_ID = "5b3e1f6a-7c2d-4e8f-9a01-23456789abcd";

    private AdvertisingIdClient() {
    }

    /**
     * Returns a fixed id at once; the real call blocks and must not run on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(TEST_ADVERTISING_ID);
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
