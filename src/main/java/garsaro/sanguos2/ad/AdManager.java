package garsaro.sanguos2.ad;

import android.util.Log;
import android.widget.Toast;

import garsaro.sanguos2.MainActivity;
import garsaro.sanguos2.R;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AdManager {
    private static final String TAG = "AAAA";

    private final MainActivity context;
    private String type;
    private boolean isGetReward = false, isLoading = false;

    //竞价源列表
    private final List<IAdSource> biddingSources = new ArrayList<>();
    //瀑布流源列表
    private final List<IAdSource> priceSources = new ArrayList<>();

    //当前竞价价格最高的ad源
    private IAdSource beatSource;
    //尚未返回结果的竞价源数量
    private int biddingSourceLength;
    //瀑布流当前下标
    private int priceSourceIndex;

    public AdManager(MainActivity context) {
        this.context = context;
    }

    //获取设备oaid
    private void initOaid() {
        try {
            //初始化证书
            MdidSdkHelper.InitCert(context, "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "");
            Log.i("AAA", "oaid status code=" + MdidSdkHelper.InitSdk(context, false, true, false, false, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    AdSourceTAP.oaid = idSupplier.getOAID();
                    Log.i("AAA", "oaid=" + AdSourceTAP.oaid);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化广告SDK
    public void initSDK() {
        initOaid(); //初始化oaid
        AdSourceKS.initSDK(context);
        AdSourceGDT.initSDK(context);
        AdSourceCSJ.initSDK(context);
        AdSourceTAP.initSDK(context);
    }

    //根据广告源数据创建广告接口
    private IAdSource createSource(AdSourceData data) {
        switch (data.brand_s) {
            case "ks": //快手
                return new AdSourceKS(data);
            case "gdt": //广点通
                return new AdSourceGDT(data);
            case "csj": //穿山甲
                return new AdSourceCSJ(data);
            default:
                return new AdSourceTAP(data); //TAP广告源
        }
    }

    //根据配置初始化广告源
    public void initConfig(String json) {
        for (AdSourceData data : new Gson().fromJson(json, AdSourceData[].class)) {
            if (data.price_32 == 0) biddingSources.add(createSource(data));
            else priceSources.add(createSource(data));
        }
        //价格从高到低排序
        Collections.sort(priceSources, new Comparator<IAdSource>() {
            @Override
            public int compare(IAdSource source, IAdSource other) {
                return other.getPrice() - source.getPrice();
            }
        });

        for (IAdSource source : biddingSources) source.init(context);
        for (IAdSource source : priceSources) source.init(context);
    }

    //展示广告
    void showAd(final IAdSource source) {
        Log.d(TAG, source.getBrand() + "开始展示广告，价格：" + source.getPrice());
        isLoading = false;
        source.show(new ADCallback() {
            @Override
            public void success() {
                if (!isGetReward) {
                    Log.d(TAG, "获得奖励，价格：" + source.getPrice());
                    isGetReward = true;
                    context.callJsOnUiThread("javascript:handleAd('" + type + "')");
                }
            }

            @Override
            public void fail() {
                Log.d(TAG, "展示广告失败");
                Toast.makeText(context, R.string.app_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //发起瀑布流请求
    void loadWaterfall(final IAdSource source) {
        source.load(new ADCallback() {
            @Override
            public void success() {
                if (beatSource != null && beatSource != source) beatSource.loss(source);
                showAd(source);
            }

            @Override
            public void fail() {
                nextWaterfall();
            }
        });
    }

    //获取下一个瀑布流广告
    void nextWaterfall() {
        if (++priceSourceIndex < priceSources.size()) {
            IAdSource source = priceSources.get(priceSourceIndex);
            if (beatSource == null) loadWaterfall(source); //没有竞价成功的广告源
            else if (beatSource.getPrice() < source.getPrice()) loadWaterfall(source); //判断是否比当前价格高
            else {
                //如果不比当前价格高
                beatSource.win(source); //给当前广告发送竞胜通知
                showAd(beatSource); //通知当前广告展示
            }
        } else if (beatSource != null) {
            showAd(beatSource); //瀑布流都加载不到，展示竞价成功的广告
        } else {
            //所有源都加载不到广告
            Log.d(TAG, "所有源都加载不到广告");
            isLoading = false;
            Toast.makeText(context, R.string.app_error, Toast.LENGTH_SHORT).show();
        }
    }

    //竞价结束的检测，所有竞价源都返回后开始瀑布流请求
    void checkBiddingEnd() {
        if (--biddingSourceLength == 0) {
            for (IAdSource source : biddingSources) { //遍历的广告源
                if (beatSource != null && source != beatSource) {
                    source.loss(beatSource); //发送竞败通知
                }
            }

            //竞价结束
            Log.d(TAG, "竞价结束");
            priceSourceIndex = -1;
            nextWaterfall();
        }
    }

    //竞价
    void beginBidding() {
        beatSource = null; //清空上一个最高价格的广告源
        biddingSourceLength = biddingSources.size();
        if (biddingSourceLength > 0) { //判断有竞价广告源
            for (final IAdSource source : biddingSources) { //遍历广告源
                source.load(new ADCallback() { //发起加载
                    @Override
                    public void success() {
                        if (beatSource == null || beatSource.getPrice() < source.getPrice()) //比较胜利
                            beatSource = source;
                        checkBiddingEnd();
                    }

                    @Override
                    public void fail() {
                        checkBiddingEnd();
                    }
                });
            }
        } else {
            //没有竞价的广告源，直接走瀑布流
            priceSourceIndex = -1;
            nextWaterfall();
        }
    }

    //加载广告
    public void requestAd(String type) {
        if (!isLoading) {
            Log.d(TAG, "开始加载广告");
            isGetReward = false;
            isLoading = true;
            this.type = type;
            beginBidding();
        }
        Toast.makeText(context, R.string.app_wait, Toast.LENGTH_SHORT).show();
    }
}
