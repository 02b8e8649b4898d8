package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the TapTap login SDK: no TapTap account is asked. A login succeeds at once with a
 * new player id; the token and profile are kept while the app runs.
 */
public class TapLoginHelper {
    private static AccessToken accessToken;
    private static Profile profile;
    private static TapLoginResultCallback loginCallback;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    public static void init(Context context, String clientId) {
    }

    public static AccessToken getCurrentAccessToken() {
        return accessToken;
    }

    public static Profile getCurrentProfile() {
        return profile;
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        accessToken = new AccessToken();
        profile = new Profile(UUID.randomUUID().toString());
        loginCallback.onLoginSuccess(accessToken);
    }
}
