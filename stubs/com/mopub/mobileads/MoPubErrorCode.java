/*
 * Stand-in for com.mopub.mobileads.MoPubErrorCode (mopub-sdk). The stand-in ads never fail, so no
 * code is ever reported.
 */
package com.mopub.mobileads;

/**
 * Has no constants here.
 */
public enum MoPubErrorCode {
}
