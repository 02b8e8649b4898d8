/*
 * Wraps the TapTap reward-video SDK behind IAdSource. The static initSDK sets up the SDK. Each
 * instance then needs init to store the activity, load to request an ad for the slot in its
 * AdSourceData and keep it, and show to play that ad. show calls success only when the ad closes
 * after a completed video or reward verification. Price and brand are read from the data.
 */
package garsaro.sanguos2.ad;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapRewardVideoAd;

public class AdSourceTAP implements IAdSource{
    private Activity context;
    private TapAdNative adNative = null;
    private TapRewardVideoAd rewardVideoAd = null;
    /**
     * Set by the reward callbacks and read when the ad closes; show clears it before each showing.
     */
    private boolean hasReward;
    /**
     * Copied from data.price_32 once, at construction.
     */
    private final int price;
    private final AdSourceData data;

    public AdSourceTAP(AdSourceData data){
        this.price = data.price_32;
        this.data = data;
    }
    static String oaid = "";
    static void initSDK(Activity activity) {
        TapAdConfig config = new TapAdConfig.Builder()
                .withMediaId(0L) // placeholder media id
                .withMediaName("三国时代2")
                .withMediaKey("YOUR_MEDIA_KEY")
                .withMediaVersion("1")
                .withTapClientId("YOUR_TAP_CLIENT_ID")
                .enableDebug(false)
                .withGameChannel("taptap") // 接入渠道
                .withCustomController(new TapAdCustomController() {
                    @Override
                    public String getDevOaid() {
                        // Reads the static oaid each time the SDK asks, so the current value is
                        // returned rather than the one held at init.
                        return oaid;
                    }
                })
                .build();
        TapAdSdk.init(activity, config);
        Log.d("AAAA", "TAPTAP初始化成功");
    }
    public void init(Activity cxt) {
        this.context = cxt;
    }
    public void load(ADCallback cb) {
        // Created once and reused by later loads; it uses the activity stored by init, so init
        // must come first.
        if(adNative == null){
            adNative = TapAdManager.get().createAdNative(context);
        }
        Log.d("AAAA", "加载广告："+data.brand_s+" "+data.price_32);

        // 激励广告
        int spaceId = Integer.parseInt(data.posId_s);
        AdRequest adRequest = new AdRequest.Builder() // 构造广告请求参数
                .withSpaceId(spaceId)   // 设置广告位id
                .withRewordName("") // 设置广告奖励名称
                .withRewordAmount(1) // 设置广告奖励数量
                .build();
        adNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
            public void onError(int code, String msg) {
                Log.e("AAAA", "TAPTAP加载错误："+msg);
                cb.fail();
            }
            public void onRewardVideoCached(TapRewardVideoAd ad) {

            }
            public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
                // Kept for show, which should run only after this success has been reported.
                rewardVideoAd = ad;
                cb.success();
            }
        });
    }

    public void show(ADCallback cb) {
        // Cleared so a reward from an earlier showing cannot count for this one.
        hasReward = false;
        rewardVideoAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
                // A close without a reward calls neither success nor fail.
                if(hasReward){
                    cb.success();
                }
            }

            @Override
            public void onVideoComplete() {
                hasReward = true;
            }

            @Override
            public void onVideoError() {
                Log.e("AAAA", "TAPTAP展示错误");
                cb.fail();
            }

            @Override
            public void onRewardVerify(boolean isValid, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Any verify callback counts as a reward, whatever isValid says.
                hasReward = true;
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        rewardVideoAd.showRewardVideoAd(context);
    }

    public int getPrice() {
        return price;
    }
    public String getBrand(){return data.brand_s;}
}
