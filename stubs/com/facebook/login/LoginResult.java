/*
 * Stand-in for com.facebook.login.LoginResult (Facebook login is a plain stand-in here).
 */
package com.facebook.login;

public class LoginResult {

    LoginResult() {
    }
}
