// Stand-in for the Facebook SDK's LoginManager for builds and Robolectric runs here (no Facebook login
// service): a login attempt comes back, on the main looper, as a cancelled result to the most
// recently registered CallbackManager. A RESULT_OK result whose intent holds EXTRA_TOKEN logs in
// and sets the current AccessToken.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.Date;

public final class LoginManager {
    /** Request code of login results. */
    public static final int LOGIN_REQUEST_CODE = 0xface;
    /** Stand-in extra: key of the access token string in a successful login's result intent. */
    public static final String EXTRA_TOKEN = "access_token";
    /** Stand-in extra: key of the Facebook user id in a successful login's result intent. */
    public static final String EXTRA_USER_ID = "user_id";
    private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;
    private static final LoginManager INSTANCE = new LoginManager();

    private CallbackManager lastRegistered;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        lastRegistered = callbackManager;
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (token == null) {
                callback.onError(new FacebookException("Login result holds no access token"));
            } else {
                AccessToken accessToken = new AccessToken(token, data.getStringExtra(EXTRA_USER_ID),
                        new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS));
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        CallbackManager callbackManager = lastRegistered;
        if (callbackManager == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, (Intent) null));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
