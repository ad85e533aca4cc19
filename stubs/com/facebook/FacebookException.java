/*
 * Stand-in for com.facebook.FacebookException (Facebook login is a plain stand-in here).
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
