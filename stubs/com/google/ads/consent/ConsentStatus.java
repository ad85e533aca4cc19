/*
 * Stand-in for com.google.ads.consent.ConsentStatus (the Google consent library is not served).
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
