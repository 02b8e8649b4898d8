package garsaro.sanguos2;

import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class AdManager {

    private final MainActivity context;

    private boolean isGetReward =false;
    private boolean hasReward = false;

    private boolean isInit = false;

    private final String PLACEMENT_ID  = "YOUR_PLACEMENT_ID";

    public AdManager(MainActivity context) {
        this.context = context;
    }

    private void initOaid(){
        try {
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
            int code = MdidSdkHelper.InitSdk(context, false, true, false, false, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    Log.i("AAA", "oaid="+idSupplier.getOAID());
                }
            });
            Log.i("AAA", "oaid status code="+code);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void initTopon(){
        ATSDK.setChannel("3839");
        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(context.getApplicationContext(), "YOUR_TOPON_APP_ID","YOUR_TOPON_APP_KEY");
        ATSDK.start();
        ATRewardVideoAutoAd.init(context, new String[]{PLACEMENT_ID}, new ATRewardVideoAutoLoadListener(){
            @Override
            public void onRewardVideoAutoLoaded(String s) {
                Log.i("AAA","topon auto video loaded");
            }

            @Override
            public void onRewardVideoAutoLoadFail(String s, AdError adError) {
                Log.i("AAA","topon auto video load fail");
            }
        });
    }

    public void init(){
        if(!isInit){
            isInit = true;
            initOaid();
            initTopon();
        }
    }

    public void show(){
        if (ATRewardVideoAutoAd.isAdReady(PLACEMENT_ID)) {
            isGetReward = false;
            hasReward = false;
            ATRewardVideoAutoAd.show(context, PLACEMENT_ID, new ATRewardVideoAutoEventListener(){
                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

                    hasReward = true;
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    Log.i("AAA","topon close");
                    if(hasReward && !isGetReward){
                        isGetReward = true;
                        context.callJsOnUiThread("javascript:addGem()");
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    hasReward = true;
                }
            });

        } else {
            Toast.makeText(context, R.string.app_wait, Toast.LENGTH_SHORT).show();
        }
    }
}
