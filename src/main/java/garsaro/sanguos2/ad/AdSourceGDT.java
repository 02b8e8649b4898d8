package garsaro.sanguos2.ad;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class AdSourceGDT implements IAdSource, RewardVideoADListener {
    private Activity context;
    private boolean hasReward;
    private RewardVideoAD rewardVideoAD = null;
    private ADCallback loadCallback = null, showCallback = null;

    private int price;
    private final AdSourceData data;

    public AdSourceGDT(AdSourceData data) {
        price = data.price_32;
        this.data = data;
    }

    static void initSDK(Activity context) {
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.d("AAAA", "GDT初始化成功");
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.e("AAAA", "GDT初始化失败");
            }
        });
    }

    @Override
    public void init(Activity context) {
        this.context = context;
    }

    @Override
    public void load(ADCallback loadCallback) {
        if (rewardVideoAD == null)
            rewardVideoAD = new RewardVideoAD(context, data.posId_s, this);

        Log.d("AAAA", "加载广告：" + data.brand_s + " " + data.price_32);

        this.loadCallback = loadCallback;
        rewardVideoAD.loadAD();
    }

    @Override
    public void show(ADCallback showCallback) {
        hasReward = false;
        this.showCallback = showCallback;
        loadCallback = null;
        rewardVideoAD.showAD();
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
        Map<String, Object> m = new HashMap<>();
        m.put("expectCostPrice",getPrice() * 100); //竞胜方出价, 单位：分
        m.put("highestLossPrice",source.getPrice() * 100); //竞败方出价，单位：分
        rewardVideoAD.sendWinNotification(m);
    }

    @Override
    public void loss(IAdSource source) {
        if (rewardVideoAD != null) {
            int reason = getBrand().equals(source.getBrand()) ? 1 : 2;

            Map<String, Object> map = new HashMap<>();
            map.put("winPrice", source.getPrice() * 100); //竞胜方出价，单位：分
            map.put("lossReason", reason); //竞价失败原因
            map.put("adnId", source.getBrand()); //竞胜方ADN ID
            rewardVideoAD.sendLossNotification(map);
        }
    }

    @Override
    public void onADLoad() {
        //竞价源从广告中读取价格
        if (data.price_32 == 0) {
            price = rewardVideoAD.getECPM() / 100;
            Log.i("AAAA","GDT竞价价格：" + price);
        } else {
            Log.d("AAAA", "GDT加载成功");
        }

        loadCallback.success();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        hasReward = true;
    }

    @Override
    public void onVideoComplete() {
        hasReward = true;
    }

    @Override
    public void onADClose() {
        if (hasReward) showCallback.success();
    }

    @Override
    public void onError(AdError adError) {
        Log.e("AAAA","GDT错误：" + adError.getErrorMsg());
        if (loadCallback != null) loadCallback.fail();
        else showCallback.fail();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {}

    @Override
    public void onADClick() {}
}
