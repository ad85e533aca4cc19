/*
 * Stand-in for com.applovin.sdk.AppLovinSdkConfiguration (AppLovin is not served).
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    AppLovinSdkConfiguration() {
    }
}
