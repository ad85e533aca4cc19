/*
 * Stand-in for com.google.android.gms.common.api.ApiException (play-services-base; Google Sign-In is
 * a plain stand-in here): a failed call with its status code.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    /**
     * No getStatusCode here; the code is only in the message.
     */
    public ApiException(int statusCode) {
        super(statusCode + ": ");
    }
}
