/*
 * Stand-in for com.fyber.currency.VirtualCurrencyResponse (Fyber offer wall SDK, not served).
 * Replaces the obfuscated names: com.fyber.d.b_2 -> VirtualCurrencyResponse, a() -> getDeltaOfCoins.
 */
package com.fyber.currency;

public class VirtualCurrencyResponse {
    private final double deltaOfCoins;

    public VirtualCurrencyResponse(double deltaOfCoins) {
        this.deltaOfCoins = deltaOfCoins;
    }

    public double getDeltaOfCoins() {
        return deltaOfCoins;
    }
}
