/*
 * Stand-in for com.fyber.Fyber, the Fyber offer wall SDK (not served; fairbid has no such classes):
 * starting it does nothing.
 * Replaces the obfuscated names: com.fyber.a_2 -> Fyber, a(String, Activity) -> with,
 * b(String) -> withSecurityToken, b() -> start.
 */
package com.fyber;

import android.app.Activity;

public class Fyber {

    private Fyber() {
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public void start() {
    }
}
