/*
 * Stand-in for FirebaseRemoteConfigSettings (firebase-config is not served). The settings have no
 * effect: the stand-in never fetches.
 * Replaces the obfuscated name called on it: Builder.b(long) -> setMinimumFetchIntervalInSeconds.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        /**
         * The fetch interval and developer mode given are dropped here.
         */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
