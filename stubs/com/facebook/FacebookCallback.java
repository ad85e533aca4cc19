/*
 * Stand-in for com.facebook.FacebookCallback (Facebook login is a plain stand-in here).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
