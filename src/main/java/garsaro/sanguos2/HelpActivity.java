package garsaro.sanguos2;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class HelpActivity extends Activity {
    public WebView browser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browser = new WebView(this);
        setContentView(browser);

        WebSettings settings = browser.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            String lang = bundle.getString("lang");  //帮助页面的语言
            browser.loadUrl("file:///android_asset/help/index_"+lang+".html");
        }
    }

}
