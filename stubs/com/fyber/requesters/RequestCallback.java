/*
 * Stand-in for com.fyber.requesters.RequestCallback (Fyber offer wall SDK, not served), with the
 * members the app implements.
 * Replaces the obfuscated names: com.fyber.g.e_2 -> RequestCallback, a(Intent) -> onAdAvailable,
 * a(com.fyber.g.f) -> onRequestError.
 */
package com.fyber.requesters;

import android.content.Intent;

public interface RequestCallback {
    void onAdAvailable(Intent intent);

    void onRequestError(RequestError requestError);
}
