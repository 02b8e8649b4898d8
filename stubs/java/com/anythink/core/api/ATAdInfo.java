package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK: what it tells of an ad shown. */
public class ATAdInfo {
}
