package com.taptap.sdk;

/** Stand-in for the TapTap login SDK: the token of a signed-in player. */
public class AccessToken {
}
