/*
 * Stand-in for the Fyber Marketplace adapter configuration of MoPub mediation: only its class name
 * is used, in the SDK configuration.
 * Replaces the obfuscated name com.fyber.mediation.mopub.a_2.
 */
package com.fyber.mediation.mopub;

public class FyberAdapterConfiguration {
}
