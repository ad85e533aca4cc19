/*
 * Stand-in for com.mopub.common.logging.MoPubLog (mopub-sdk): the log levels only.
 */
package com.mopub.common.logging;

public class MoPubLog {

    private MoPubLog() {
    }

    public enum LogLevel {
        DEBUG, INFO
    }
}
