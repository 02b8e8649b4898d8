package garsaro.sanguos2.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSourceCSJ implements IAdSource {
    private Activity context;
    private TTAdNative ttAdNative = null;
    private AdSlot adSlot;
    private TTRewardVideoAd ttRewardVideoAd;
    private boolean hasReward;

    private final int price;
    private final AdSourceData data;

    public AdSourceCSJ(AdSourceData data) {
        this.price = data.price_32;
        this.data = data;
    }

    static void initSDK(Activity context) {
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId("YOUR_CSJ_APP_ID")
                        .useMediation(true)
                        .customController(new TTCustomController(){})
                        .build());

        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d("AAAA", "CSJ初始化成功");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("AAAA", "CSJ初始化失败");
            }
        });
    }

    //初始化广告源所需变量
    @Override
    public void init(Activity context) {
        this.context = context;
    }

    //加载广告
    @Override
    public void load(final ADCallback cb) {
        //初始化
        if (ttAdNative == null) {
            ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
            adSlot = new AdSlot.Builder() //设置广告位参数
                    .setCodeId(data.posId_s) //设置广告位id
                    .setOrientation(2) //设置广告方向
                    .setMediationAdSlot(new MediationAdSlot.Builder().build()) //设置聚合广告位参数
                    .build();
        }

        Log.d("AAAA", "加载广告：" + data.brand_s + " " + data.price_32);

        //加载广告
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e("AAAA","CSJ加载错误：" + msg);
                cb.fail();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                ttRewardVideoAd = rewardVideoAd;
                Log.d("AAAA", "CSJ加载成功");
                cb.success();
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
            }
        });
    }

    //展示广告
    @Override
    public void show(final ADCallback cb) {
        hasReward = false;
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            //在用户关闭广告时调用
            @Override
            public void onAdClose() {
                Log.i("AAAA","CSJ展示完成，价格：" + ttRewardVideoAd.getMediationManager().getShowEcpm().getEcpm());
                if (hasReward) cb.success();
            }

            //在用户观看完广告时调用
            @Override
            public void onVideoComplete() {
                hasReward = true;
            }

            @Override
            public void onVideoError() {
                Log.e("AAAA","CSJ展示错误");
                cb.fail();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int amount, String name, int code, String msg) {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                hasReward = true;
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        ttRewardVideoAd.showRewardVideoAd(context);
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getBrand() {
        return data.brand_s;
    }
}
