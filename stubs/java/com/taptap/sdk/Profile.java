package com.taptap.sdk;

/** Stand-in for the TapTap login SDK: the signed-in player's profile. */
public class Profile {
    private final String openid;

    Profile(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
