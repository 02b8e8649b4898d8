/*
 * Drives MainActivity under Robolectric through its lifecycle, the consent dialog, login and
 * anti-addiction results, rewarded video, the page's script, saves, word masking and help.
 * Callbacks that the activity hands to static SDK classes are captured with Mockito's mockStatic
 * and then called by hand. Other tests call the object the page sees as "Android" directly and
 * check the last JavaScript run or the last toast.
 */
package garsaro.sanguos2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;

import garsaro.sanguos2.http.Http;
import garsaro.sanguos2.http.HttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the consent dialog is
     * already up when this returns.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The bridge is read back under the same name the page uses, and cast to reach its Java
     * methods.
     */
    private static MainActivity.JavascriptObject page(MainActivity activity) {
        return (MainActivity.JavascriptObject) shadowOf(activity.browser).getJavascriptInterface("Android");
    }

    private static String lastScript(MainActivity activity) {
        return shadowOf(activity.browser).getLastEvaluatedJavascript();
    }

    /**
     * Clicking only posts work, so the looper is idled to let the button's handler and anything it
     * queues finish.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Build and start

    @Test
    public void backPressWarnsBeforeExit() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseAndResumeToggleTheGameBackground() {
        // A controller is kept so pause and resume can be called on the same activity that setup
        // started.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause();
        assertEquals("javascript:window.toggleBackground(true)", lastScript(controller.get()));
        controller.resume();
        assertEquals("javascript:window.toggleBackground(false)", lastScript(controller.get()));
    }

    @Test
    public void fontScaleStaysAtOne() {
        // The system asks for double-size text, but the activity's configuration still reports 1.
        RuntimeEnvironment.setFontScale(2f);
        assertEquals(1f, start().getResources().getConfiguration().fontScale, 0f);
    }

    // Privacy consent, login and anti-addiction

    @Test
    public void agreeingLogsInAndIsRemembered() {
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("javascript:login()", lastScript(activity));

        // Only create() runs here. With consent already stored, no new dialog appears, since the
        // latest is still the first one, and login goes ahead straight away.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).create().get();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("javascript:login()", lastScript(later));
    }

    @Test
    public void disagreeingCloses() {
        MainActivity activity = start();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginCancelErrorAndRefusal() {
        MainActivity activity = start();
        // Inside this block every static method of TapLoginHelper does nothing, so the callback
        // LoginUtil registers is recorded and can be fired by hand.
        try (MockedStatic<TapLoginHelper> tap = mockStatic(TapLoginHelper.class)) {
            new LoginUtil(activity);
            ArgumentCaptor<TapLoginHelper.TapLoginResultCallback> login =
                    ArgumentCaptor.forClass(TapLoginHelper.TapLoginResultCallback.class);
            tap.verify(() -> TapLoginHelper.registerLoginCallback(login.capture()));
            // An error shows its message as a toast and keeps the activity open. A cancel then
            // closes it.
            login.getValue().onLoginError(new AccountGlobalError("网络错误"));
            assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            login.getValue().onLoginCancel();
            assertTrue(activity.isFinishing());
        }

        MainActivity refused = start();
        // The same capture is done for the anti-addiction result. Code 1030 must close the
        // activity.
        try (MockedStatic<AntiAddictionUIKit> kit = mockStatic(AntiAddictionUIKit.class)) {
            new LoginUtil(refused);
            ArgumentCaptor<AntiAddictionUICallback> anti = ArgumentCaptor.forClass(AntiAddictionUICallback.class);
            kit.verify(() -> AntiAddictionUIKit.init(any(), any(), anti.capture()));
            anti.getValue().onCallback(1030, Collections.emptyMap());
            assertTrue(refused.isFinishing());
        }
    }

    // Rewarded video

    @Test
    public void videoAdRewardsOnceReady() {
        MainActivity activity = start();
        // While mocked, isAdReady returns false, which is Mockito's default for a boolean, so
        // showing a video only gives the wait toast.
        try (MockedStatic<ATRewardVideoAutoAd> ad = mockStatic(ATRewardVideoAutoAd.class)) {
            page(activity).showVideoAd();
            assertEquals(activity.getString(R.string.app_wait), ShadowToast.getTextOfLatestToast());
        }
        // Agreeing runs initAd. After that the real ad class is in use again, and a shown video
        // ends in the page's addGem().
        click(AlertDialog.BUTTON_POSITIVE);
        page(activity).showVideoAd();
        assertEquals("javascript:addGem()", lastScript(activity));
    }

    // Game script

    @Test
    public void finishedPageRunsTheGameScript() {
        MainActivity activity = start();
        ShadowWebView browser = shadowOf(activity.browser);
        // The page is loaded from the assets with a v query value appended, so only the prefix is
        // checked.
        assertTrue(browser.getLastLoadedUrl().startsWith("file:///android_asset/dist/index.html?v="));
        browser.getWebViewClient().onPageFinished(activity.browser, browser.getLastLoadedUrl());
        assertEquals("javascript:document.body.textContent='游戏脚本已启动';", lastScript(activity));
    }

    @Test
    public void missingScriptFails() {
        // An anonymous class can only capture effectively final locals, so a one-element array
        // carries the flag out.
        final boolean[] failed = {false};
        // send reads and calls back before it returns, so the flag is already set when the assert
        // runs.
        Http.send("dist/js/missing.js", start(), new HttpCallback() {
            @Override
            public void success(byte[] bytes) {
                throw new AssertionError("read a missing file");
            }

            @Override
            public void fail() {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
    }

    // Saves and sensitive words

    @Test
    public void savesReadBackByName() {
        MainActivity.JavascriptObject page = page(start());
        // "" means the write failed. Java accepts "utf8" as a name for UTF-8.
        assertNotEquals("", page.writeData("save1", "{\"城池\":\"洛阳\"}", "utf8"));
        assertNotEquals("", page.writeData("save2", "{\"gold\":100}", "utf8"));
        assertEquals("{\"城池\":\"洛阳\"}", page.readData("save1", "utf8"));
        assertEquals("{\"gold\":100}", page.readData("save2", "utf8"));
        // A name that was never written reads back as "".
        assertEquals("", page.readData("save3", "utf8"));
    }

    @Test
    public void sensitiveWordsAreMasked() {
        // This expects 外挂 to be in the word list. Its two characters become two asterisks, and the
        // rest of the text is untouched.
        assertEquals("他用**刷金币 ok", page(start()).sensitive("他用外挂刷金币 ok"));
    }

    // Help

    @Test
    public void helpOpensItsPage() throws Exception {
        MainActivity activity = start();
        page(activity).help("zh");
        // Robolectric does not start the next activity itself, so HelpActivity is built from the
        // intent that help("zh") started.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("file:///android_asset/help/index_zh.html", shadowOf(help.browser).getLastLoadedUrl());
        // Opening the asset throws if the file is absent, so the test also proves the loaded page
        // exists.
        help.getAssets().open("help/index_zh.html").close();
    }
}
