package com.anythink.core.api;

import android.content.Context;

/** Stand-in for the TopOn ad SDK's entry point: it accepts its settings and serves no network. */
public class ATSDK {
    public static void setChannel(String channel) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void start() {
    }
}
