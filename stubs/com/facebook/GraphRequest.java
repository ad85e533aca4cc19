/*
 * Stand-in for com.facebook.GraphRequest (Facebook Graph is a plain stand-in here): the "me" request
 * answers, on the main thread, with the fixed test account of the given token (a null object
 * without a token, as a failed request gives).
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Ignored: the same fields come back whatever is asked, where the Graph API returns only the
     * requested fields.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            if (accessToken != null) {
                try {
                    me = new JSONObject()
                            .put("id", accessToken.getUserId())
                            .put("first_name", "Test")
                            .put("last_name", "User")
                            .put("email", "test.user@example.com")
                            .put("token_for_business", "test-token-for-business");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            callback.onCompleted(me, new GraphResponse());
        });
    }
}
