/*
 * Stand-in for com.fyber.requesters.VirtualCurrencyRequester (Fyber offer wall SDK, not served): no
 * offer is ever completed here, so the balance check succeeds at once, on the main thread, with no
 * new coins.
 * Replaces the obfuscated names: com.fyber.g.i -> VirtualCurrencyRequester, a(h) -> create,
 * a(Context) -> request.
 */
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.currency.VirtualCurrencyResponse;

public class VirtualCurrencyRequester {
    private final VirtualCurrencyCallback callback;

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        this.callback = callback;
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    /**
     * Always succeeds with a delta of 0 coins, posted to the main thread; no server is queried.
     */
    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new VirtualCurrencyResponse(0)));
    }
}
