/*
 * Stand-in for the MoPub AdMob adapter configuration (com.mopub.mobileads): only its class name
 * is used, in the SDK configuration.
 */
package com.mopub.mobileads;

public class GooglePlayServicesAdapterConfiguration {
}
