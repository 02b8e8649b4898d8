package garsaro.sanguos2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import garsaro.sanguos2.http.Http;
import garsaro.sanguos2.http.HttpCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.zip.InflaterInputStream;

public class MainActivity extends Activity {

    private AdManager adManager;
    public WebView browser;
    private long exitTime = 0;

    // Used to load the 'game' library on application startup.
    static {
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("msaoaidsec");   // oaid
        browser = new WebView(this);
        browser.setBackgroundColor(Color.TRANSPARENT);
        setContentView(browser);

        WebSettings settings = browser.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);

        // LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //设置android与js交互的类名
        browser.addJavascriptInterface(new JavascriptObject(), "Android");
        //覆盖 WebView 默认使用第三方或系统默认浏览器打开网页行为，使网页用 WebView 打开
        browser.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                beginGame();
            }
        });
        browser.loadUrl("file:///android_asset/dist/index.html?v=" + new Date().getTime());

        // 创建广告管理器
        adManager = new AdManager(this);
        // 检查是否已经同意过
        UtilPolicy utilPolicy = new UtilPolicy();
        utilPolicy.check(this);
    }

    void login() {
        new LoginUtil(this);
    }

    void initAd() {
        adManager.init();
    }

    public native byte[] unzip(byte[] encrypted, Activity activity);

    //游戏主程序
    private void beginGame() {
        // 加载加密的blob文件
        Http.send("dist/js/app.js", this, new HttpCallback() {
            @Override
            public void success(byte[] bytes) {
                // 解密
                try {
                    byte[] originalInputData = unzip(bytes, MainActivity.this);
                    if (originalInputData.length > 0) {
                        // 解压缩
                        ByteArrayInputStream bis = new ByteArrayInputStream(originalInputData);
                        InflaterInputStream iis = new InflaterInputStream(bis);
                        bis.close();

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        while(iis.available () != 0){
                            bos.write(iis.read());
                        }
                        iis.close();
                        bos.close();

                        String s = new String(bos.toByteArray(), StandardCharsets.UTF_8);
                        // 去除收尾非法字符
                        if(s.charAt(s.length() - 1) == 65533){
                            s = s.substring(0, s.length() - 1);
                        }
                        callJsOnUiThread("javascript:" + s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail() {
                Log.e("BBB", "fail!");
                browser.destroy();
            }
        });
    }

    private boolean checkSavePermission(final String type){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (type.equals("utf8")) {
                    callJsOnUiThread("javascript:showMessage('需要访问文件权限才能存档')");
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                return false;
            }
        }
        return true;
    }

    public void callJsOnUiThread(final String script) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                browser.evaluateJavascript(script, null);
            }
        });
    }

    class JavascriptObject {
        @JavascriptInterface
        public String writeData(String filename, String data, String type) {
            if(checkSavePermission(type)){
                return FileUtil.writeData(filename, data, type);
            }
            return "";
        }

        @JavascriptInterface
        public String readData(String filename, String type) {
            return FileUtil.readData(filename, type);
        }

        @JavascriptInterface
        public String sensitive(String content) {
            return FileUtil.checkSensitiveWord(content);
        }

        @JavascriptInterface
        public void registerAd(String unit) {
        }

        @JavascriptInterface
        public void showVideoAd() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adManager.show();
                }
            });
        }

        @JavascriptInterface
        public void help(String lang){
            Intent intent = new Intent(MainActivity.this, HelpActivity.class);
            intent.putExtra("lang", lang);
            MainActivity.this.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, R.string.app_exit, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        }else {
            System.exit(0);
        }

    }

    @Override
    public Resources getResources() {//将Configuration的字体大小强制设置为1
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config.fontScale != 1) {
                config.fontScale = 1;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    protected void onPause(){
        super.onPause();
        if(browser!=null){
            browser.evaluateJavascript("javascript:window.toggleBackground(true)", null);
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(browser!=null){
            browser.evaluateJavascript("javascript:window.toggleBackground(false)", null);
        }
    }

    @Override
    protected void onDestroy(){
        if(browser!=null){
            browser.destroy();
            browser = null;
        }
        super.onDestroy();
    }
}
