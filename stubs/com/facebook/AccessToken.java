/*
 * Stand-in for com.facebook.AccessToken (Facebook login is a plain stand-in here): the current
 * token is held in memory, set by a successful login and cleared by logout.
 */
package com.facebook;

public final class AccessToken {
    private static AccessToken sCurrent;
    private final String token;
    private final String userId;

    public AccessToken(String accessToken, String userId) {
        this.token = accessToken;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    /**
     * Nothing is persisted, unlike the SDK's current token, so a process restart loses it.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrent = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
