/*
 * Stand-in for com.mintegral.msdk.MIntegralSDK (Mintegral is not served): holds nothing to release.
 */
package com.mintegral.msdk;

public class MIntegralSDK {

    public void release() {
    }
}
