/*
 * Reads a file from the app's assets on the calling thread and hands its bytes to the callback
 * before returning. Exactly one of success or fail is called for each send.
 */
package garsaro.sanguos2.http;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Http {

    //读取应用assets中的文件，读到则交给success，读不到则调用fail
    public static void send(String path, Activity activity, HttpCallback callback) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream is = activity.getAssets().open(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Bytes read before an error are dropped, and success is never called.
            callback.fail();
            return;
        }
        // This call sits outside the try, so an IOException thrown inside success is not turned
        // into a call to fail.
        callback.success(bos.toByteArray());
    }
}
