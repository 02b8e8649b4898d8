package com.tapsdk.tapconnect;

import android.content.Context;

/** Stand-in for the TapTap connect SDK: nothing to set up here. */
public class TapConnect {
    public static void init(Context context, String clientId, String clientToken) {
    }
}
