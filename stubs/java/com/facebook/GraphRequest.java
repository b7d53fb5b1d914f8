// Stand-in for the Facebook SDK's GraphRequest for builds and Robolectric runs here (no Graph API
// host): a "me" request is answered locally: the token's user id while the token has not expired,
// else an OAuth error (code 190); the callback runs on the main looper.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = answerMe();
            if (callback != null) callback.onCompleted(response.getJSONObject(), response);
        });
    }

    private GraphResponse answerMe() {
        if (accessToken == null || accessToken.isExpired()) {
            return new GraphResponse(null, new FacebookRequestError(190,
                    "Error validating access token", "Please log into Facebook again."));
        }
        try {
            return new GraphResponse(new JSONObject().put("id", accessToken.getUserId()), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
