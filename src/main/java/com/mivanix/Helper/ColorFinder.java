package com.mivanix.Helper;

import android.app.Activity;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image off the main thread and hands back a colour taken from it on the main
 * thread; a failed download or decode hands back nothing.
 */
public class ColorFinder {
    public enum DominantColorMode { ZERO_ZERO_PIX }

    public interface ColorListener {
        void onColor(int color);
    }

    private final Activity activity;

    public ColorFinder(Activity activity) {
        this.activity = activity;
    }

    public void findDominantColorFromURL(String url, DominantColorMode mode, ColorListener listener) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                int color = BitmapFactory.decodeStream(in).getPixel(0, 0);
                activity.runOnUiThread(() -> listener.onColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
