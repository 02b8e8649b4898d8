package garsaro.sanguos2.ad;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

public class AdSourceKS implements IAdSource {
    private Activity context;
    private KsScene scene;
    private KsRewardVideoAd rewardVideoAd = null;
    private boolean hasReward;

    private int price;

    private final AdSourceData data;

    public AdSourceKS(AdSourceData data) {
        price = data.price_32;
        this.data = data;
    }

    static void initSDK(Activity context) {
        KsAdSDK.init(context, new SdkConfig
                .Builder()
                .appId("YOUR_KS_APP_ID")
                .appName("三国时代2") //应用名
                .showNotification(true) //是否展示下载应用时 通知栏通知
                .debug(false) //是否打开sdk内部日志
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d("AAAA", "KS初始化成功");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.e("AAAA", "KS初始化失败");
                    }
                })
                .build());
        KsAdSDK.start();
    }

    //初始化广告源所需变量
    @Override
    public void init(Activity context) {
        this.context = context;
    }

    //加载广告
    @Override
    public void load(final ADCallback cb) {
        rewardVideoAd = null;
        if (scene == null) scene = new KsScene.Builder(Long.parseLong(data.posId_s)).build();

        Log.d("AAAA", "加载广告：" + data.brand_s + " " + data.price_32);

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e("AAAA", "KS加载错误：" + msg);
                cb.fail();
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                if(list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    //竞价源从广告中读取价格
                    if (data.price_32 == 0) {
                        price = rewardVideoAd.getECPM() / 100;
                        Log.i("AAAA","KS竞价价格：" + price);
                    } else {
                        Log.d("AAAA", "KS加载成功");
                    }

                    cb.success();
                } else {
                    Log.e("AAAA", "KS加载失败，列表为空");
                    cb.fail();
                }
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }
        });
    }

    //展示广告
    @Override
    public void show(final ADCallback cb) {
        hasReward = false;
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onPageDismiss() {
                if (hasReward) cb.success();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                Log.e("AAAA","KS展示错误：" + code);
                cb.fail();
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayEnd() {
                hasReward = true;
            }

            @Override
            public void onVideoSkipToEnd(long l) {
            }

            @Override
            public void onRewardVerify() {
                hasReward = true;
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                hasReward = true;
            }

            @Override
            public void onExtraRewardVerify(int rewardType) {
                hasReward = true;
            }
        });
        rewardVideoAd.showRewardVideoAd(context, new KsVideoPlayConfig.Builder().showLandscape(true).build());
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getBrand() {
        return data.brand_s;
    }

    @Override
    public void win(IAdSource source) {
        rewardVideoAd.setBidEcpm(getPrice() * 100L, source.getPrice() * 100L);
    }

    @Override
    public void loss(IAdSource source) {
        if (rewardVideoAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason
                    .setWinEcpm(source.getPrice() * 100)
                    .setAdnName(source.getBrand())
                    .setAdnType(1);
            rewardVideoAd.reportAdExposureFailed(2, reason);
        }
    }
}
