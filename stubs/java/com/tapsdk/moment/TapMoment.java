package com.tapsdk.moment;

import android.content.Context;

/** Stand-in for the TapTap moment SDK: nothing to set up here. */
public class TapMoment {
    public static void init(Context context, String clientId) {
    }
}
