package com.tapsdk.antiaddictionui;

import java.util.Map;

/** Stand-in for the TapTap anti-addiction SDK: told the result of a check. */
public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extras);
}
