package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the TopOn ad SDK's auto-loading rewarded video: no ad network is reached. Each
 * placement loads one ad at once; showing it plays it to the end at once, and the placement loads
 * again after the close.
 */
public class ATRewardVideoAutoAd {
    private static final Set<String> ready = new HashSet<>();
    private static ATRewardVideoAutoLoadListener loadListener;

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        for (String placementId : placementIds) {
            load(placementId);
        }
    }

    private static void load(String placementId) {
        ready.add(placementId);
        loadListener.onRewardVideoAutoLoaded(placementId);
    }

    public static boolean isAdReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATAdInfo info = new ATAdInfo();
        if (!ready.remove(placementId)) {
            listener.onRewardedVideoAdPlayFailed(new AdError(), info);
            return;
        }
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
        load(placementId);
    }
}
