/*
 * Runs one HTTP GET per excute call on a new thread, reads the whole body into memory as UTF-8
 * text, and posts either that text or the thrown exception back through a handler on the main
 * looper. The callback field is read when the worker finishes, so setCallBack must come before
 * excute.
 */
package com.mivanix.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs a URL on a background thread and hands the body, or the failure, to the callback on the
 * main thread.
 */
public class FetchData {
    /**
     * Bound to the main looper, so onDone and onError run on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private onComplete callBack;

    public interface onComplete {
        void onDone(String result);

        void onError(Exception error);
    }

    public FetchData(Context context) {
    }

    public void setCallBack(onComplete callBack) {
        this.callBack = callBack;
    }

    public void excute(String url) {
        new Thread(() -> {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                int code = con.getResponseCode();
                // Only 200 to 299 pass: 404 / 100 is 4, which goes to onError.
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " " + url);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = con.getInputStream()) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                String result = out.toString("UTF-8");
                handler.post(() -> callBack.onDone(result));
            } catch (Exception e) {
                handler.post(() -> callBack.onError(e));
            }
        }).start();
    }
}
