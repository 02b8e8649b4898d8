/*
 * Asks once for privacy consent and remembers the answer in private SharedPreferences. On
 * agreement, whether remembered or just given, it calls the activity's login() and then its
 * initAd(). On refusal it finishes the activity. Because the dialog cannot be cancelled, one of
 * the two buttons has to be chosen.
 */
package garsaro.sanguos2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

//隐私政策：同意后登录并初始化广告，不同意则退出
public class UtilPolicy {

    private static final String PREFS = "policy";
    private static final String AGREED = "agreed";

    public void check(final MainActivity context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // 已经同意过
        if (prefs.getBoolean(AGREED, false)) {
            start(context);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.policy_title)
                .setMessage(R.string.policy_text)
                .setCancelable(false)
                .setPositiveButton(R.string.policy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply() writes to disk in the background, but the in-memory value
                        // changes at once, so a check made right after already sees true.
                        prefs.edit().putBoolean(AGREED, true).apply();
                        start(context);
                    }
                })
                .setNegativeButton(R.string.policy_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is stored on refusal, so the dialog appears again on the next
                        // start.
                        context.finish();
                    }
                })
                .show();
    }

    /**
     * Both paths come here, so login always runs before ad setup.
     */
    private void start(MainActivity context) {
        context.login();
        context.initAd();
    }
}
