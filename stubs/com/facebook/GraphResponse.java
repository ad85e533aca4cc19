/*
 * Stand-in for com.facebook.GraphResponse (Facebook Graph is a plain stand-in here).
 */
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
