/*
 * Runs MainActivity under Robolectric and prints what a person would see: the loaded URL, the
 * object the page can call, the script run when the page finishes, and any dialog or toast. It
 * asserts nothing and only reports.
 */
package garsaro.sanguos2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app under Robolectric, its host here (see README): creates MainActivity, plays the
 * page's part as a browser would, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView browser = shadowOf(activity.browser);
        System.out.println("created: " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        System.out.println("loaded: " + browser.getLastLoadedUrl());
        System.out.println("javascript interface Android: " + browser.getJavascriptInterface("Android"));

        // Robolectric's WebView loads no page, so the finished-page callback is called by hand
        // with the URL the activity asked for.
        browser.getWebViewClient().onPageFinished(activity.browser, browser.getLastLoadedUrl());
        // Runs tasks posted to the main looper, so work the callback queued is done before
        // anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("page finished, evaluated: " + browser.getLastEvaluatedJavascript());

        // The consent dialog may not exist or may already be closed, so it is printed only while
        // it is showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage()
                    + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                    + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
        // A toast appears only when the activity shows one, so null means there is nothing to
        // print.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
