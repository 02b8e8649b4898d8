/*
 * Signs a player in through TapTap and only lets the game continue after an anti-addiction check
 * passes. The constructor first initialises the login, moment and connect SDKs. It then either
 * reuses an existing access token or starts the interactive login. Both paths hand the profile's
 * openid to checkAnti, whose callback either asks MainActivity to run the JavaScript login() or
 * closes the activity. Cancelling the login also closes the activity, while a login error only
 * shows a toast.
 */
package garsaro.sanguos2;

import android.util.Log;
import android.widget.Toast;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.moment.TapMoment;
import com.tapsdk.tapconnect.TapConnect;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import java.util.Map;

public class LoginUtil {
    // 当前上下文
    private final MainActivity context;
    // TapTap开发者中心的游戏识别码
    private final String GAME_IDENTIFIER = "YOUR_CLIENT_ID";
    // 构造函数
    public LoginUtil(MainActivity context) {
        // 赋值上下文
        this.context = context;
        // 初始化TapSDK
        TapLoginHelper.init(context, GAME_IDENTIFIER);
        // 查看当前是否已经登录
        AccessToken accessToken = TapLoginHelper.getCurrentAccessToken();
        // 初始化动态SDK
        TapMoment.init(context, GAME_IDENTIFIER);
        // 初始化好友房SDK
        TapConnect.init(context, GAME_IDENTIFIER, "YOUR_CLIENT_TOKEN");
        // With no stored token the interactive login runs; otherwise the saved profile's openid
        // goes straight to the anti-addiction check and no login screen is shown.
        if (accessToken == null) {
            login();
        } else {
            // TapTap已经登录，则获取个人信息，用于接入防沉迷
            Profile profile = TapLoginHelper.getCurrentProfile();
            // 检查防沉迷
            checkAnti(profile.getOpenid());
        }
    }

    /**
     * The result callback is registered before startTapLogin is called, so a success continues
     * into checkAnti just like the already-logged-in path.
     */
    void login() {
        // 注册登录回调
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken token) {
                Log.d("BBB", "TapTap authorization succeed");

                //获取个人资料
                Profile profile = TapLoginHelper.getCurrentProfile();

                checkAnti(profile.getOpenid());


            }
            @Override
            public void onLoginCancel() {
                Log.d("BBB", "TapTap authorization cancelled");
                // 取消授权的话游戏结束
                context.finish();
            }
            @Override
            public void onLoginError(AccountGlobalError error) {
                Log.d("BBB", "TapTap authorization failed. cause: " + error.getMessage());
                // The activity stays open after an error, and nothing here starts the login again.
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        //启动登录，scopes为请求权限
        TapLoginHelper.startTapLogin(context, "public_profile");
    }


    void checkAnti(String openid) {
        Config config = new Config.Builder()
                // 唯一标识
                .withClientId(GAME_IDENTIFIER)
                // 开启TapTap登录
                .enableTapLogin(true)
                // 不显示切换账号
                .showSwitchAccount(false)
                .build();
        // The callback is attached through init before startup runs the check below, so the result
        // has a handler to reach.
        AntiAddictionUIKit.init(context, config, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> map) {
                // Only code 500 lets the game continue; any other code is logged under the tag BBB
                // and closes the activity.
                if (code == 500) {
                    Log.d("TapTap-AntiAddiction", "玩家登录后判断当前玩家可以进行游戏");
                    context.callJsOnUiThread("javascript:login()");
                } else {
                    Log.d("BBB", String.valueOf(code));
                    context.finish();
                }
            }
        });
        // 通过openid启动防沉迷
        AntiAddictionUIKit.startup(this.context, openid, true);

    }
}
