package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;

import java.util.Collections;

/** Stand-in for the TapTap anti-addiction SDK: no server is asked, and every player may play (code 500). */
public class AntiAddictionUIKit {
    private static AntiAddictionUICallback callback;

    public static void init(Activity activity, Config config, AntiAddictionUICallback antiAddictionUICallback) {
        callback = antiAddictionUICallback;
    }

    public static void startup(Activity activity, String userIdentifier, boolean isTapUser) {
        callback.onCallback(500, Collections.emptyMap());
    }
}
