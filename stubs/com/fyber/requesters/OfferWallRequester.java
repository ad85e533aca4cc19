/*
 * Stand-in for com.fyber.requesters.OfferWallRequester (Fyber offer wall SDK, not served): the offer
 * wall is available at once; the callback gets, on the main thread, the intent that opens it.
 * Replaces the obfuscated names: com.fyber.g.d_2 -> OfferWallRequester, a(e_2) -> create,
 * a(Context) -> request.
 */
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class OfferWallRequester {
    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    /**
     * Always reports the offer wall as available, on the main thread, with no request made.
     */
    public void request(Context context) {
        Intent intent = new Intent().setClassName(context, "com.fyber.ads.ofw.OfferWallActivity");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdAvailable(intent));
    }
}
