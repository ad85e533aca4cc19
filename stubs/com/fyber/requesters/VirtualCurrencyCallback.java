/*
 * Stand-in for com.fyber.requesters.VirtualCurrencyCallback (Fyber offer wall SDK, not served).
 * Replaces the obfuscated names: com.fyber.g.h -> VirtualCurrencyCallback,
 * a(com.fyber.d.b_2) -> onSuccess, a(com.fyber.d.a_2) -> onError, a(com.fyber.g.f) -> onRequestError.
 */
package com.fyber.requesters;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

public interface VirtualCurrencyCallback {
    void onSuccess(VirtualCurrencyResponse response);

    void onError(VirtualCurrencyErrorResponse errorResponse);

    void onRequestError(RequestError requestError);
}
