/*
 * Stand-in for com.fyber.requesters.RequestError (Fyber offer wall SDK, not served). The stand-in
 * requests never fail, so none is ever made.
 * Replaces the obfuscated name com.fyber.g.f.
 */
package com.fyber.requesters;

public class RequestError {

    private RequestError() {
    }
}
