package com.tapsdk.antiaddiction;

/** Stand-in for the TapTap anti-addiction SDK's settings, which the stand-in check does not read. */
public class Config {
    public static class Builder {
        public Builder withClientId(String clientId) {
            return this;
        }

        public Builder enableTapLogin(boolean enable) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
