/*
 * Stand-in for com.mopub.common.SdkConfiguration (mopub-sdk): the builder keeps nothing, the
 * stand-in SDK mediates no network.
 */
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class SdkConfiguration {

    private SdkConfiguration() {
    }

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public Builder withMediatedNetworkConfiguration(String adapterConfigurationClass,
                                                        Map<String, String> mediatedConfiguration) {
            return this;
        }

        public Builder withAdditionalNetwork(String adapterConfigurationClass) {
            return this;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        /**
         * Ad unit id, networks and log level are all dropped; the configuration built is empty.
         */
        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
