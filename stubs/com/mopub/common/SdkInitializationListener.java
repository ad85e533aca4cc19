/*
 * Stand-in for com.mopub.common.SdkInitializationListener (mopub-sdk).
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
