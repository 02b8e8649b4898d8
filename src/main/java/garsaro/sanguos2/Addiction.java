/*
 * Creating an Addiction starts UnionFcmSDK with the activity and fixed game settings, then maps
 * each result code the SDK reports to an action on that activity.
 */
package garsaro.sanguos2;

import android.widget.Toast;

import com.m3839.union.fcm.UnionFcmListener;
import com.m3839.union.fcm.UnionFcmParam;
import com.m3839.union.fcm.UnionFcmSDK;

public class Addiction {

    /**
     * Serves as both the SDK context and the target of every callback action.
     */
    private final MainActivity context;

    public Addiction(MainActivity context){
        this.context = context;
        UnionFcmSDK.initSDK(context,
                new UnionFcmParam
                        .Builder()
                        .setContact("support@studio.example")
                        .setGameId("9236")
                        .setOrientation(6)
                        .build(),
                new UnionFcmListener() {
                    @Override
                    public void onFcm(int code, String msg) {
                        if (code == 100) {
                            // Code 100 asks the activity to run the page's addiction() script.
                            context.callJsOnUiThread("javascript:addiction()");
                        }else if (code == 2005){
                            context.finish();
                        } else {
                            // Any code other than 100 or 2005 just shows the SDK's message as a
                            // short toast.
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void startup(String msg){
    }
}
