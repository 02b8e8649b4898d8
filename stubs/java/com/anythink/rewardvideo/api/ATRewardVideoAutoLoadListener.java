package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK: told when an auto-loaded rewarded video is ready. */
public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoaded(String placementId);

    void onRewardVideoAutoLoadFail(String placementId, AdError adError);
}
