package com.taptap.sdk;

/** Stand-in for the TapTap login SDK: a login that failed, with its message. */
public class AccountGlobalError extends Exception {
    public AccountGlobalError(String message) {
        super(message);
    }
}
