/*
 * Stand-in for com.fyber.currency.VirtualCurrencyErrorResponse (Fyber offer wall SDK, not served).
 * The stand-in balance check never fails, so none is ever made.
 * Replaces the obfuscated name com.fyber.d.a_2.
 */
package com.fyber.currency;

public class VirtualCurrencyErrorResponse {

    private VirtualCurrencyErrorResponse() {
    }
}
