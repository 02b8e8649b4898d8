package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK: an ad that could not be loaded or played. */
public class AdError {
}
