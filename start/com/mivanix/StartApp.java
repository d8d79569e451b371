package com.mivanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.MainPage.Views.Act_Splash;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ShopServer;

/**
 * The program's start under Robolectric, its host here: starts the stand-in shop server, points the
 * site setting at it, opens the launcher, taps the texts given in -Dclick=a,b,... one after another
 * (q=text types text into the query box and searches), after opening -Dopen=FeaturesZone.X.Y if given,
 * prints the visible screen's texts and writes its screenshot to -Dshot (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        new Pref(RuntimeEnvironment.getApplication()).SetValue(LinkMaker.PREF_SITE, server.url());
        Activity activity = Robolectric.buildActivity(Act_Splash.class).setup().get();
        activity = settle(activity);
        if (System.getProperty("open") != null) {
            activity = settle(Robolectric.buildActivity(Class.forName("com.mivanix." + System.getProperty("open")).asSubclass(Activity.class)).setup().get());
        }
        for (String step : System.getProperty("click", "").split(",")) {
            if (step.isEmpty()) continue;
            String[] typed = step.split("=", 2);
            List<View> shown = new ArrayList<>();
            onScreen(activity.getWindow().getDecorView(), shown);
            View view = null;
            for (View v : shown) {
                if (view == null && v instanceof TextView && (typed.length == 2 ? v instanceof EditText : typed[0].equals(((TextView) v).getText().toString()))) view = v;
            }
            System.out.println("> " + step + (view == null ? ": not on screen" : ""));
            if (view instanceof EditText) {
                ((EditText) view).setText(typed[1]);
                ((EditText) view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            } else if (view != null) {
                tap(activity, view);
            }
            activity = settle(activity);
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        List<View> shown = new ArrayList<>();
        onScreen(activity.getWindow().getDecorView(), shown);
        for (View v : shown) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(((TextView) v).getText());
        }
        try (FileOutputStream out = new FileOutputStream(System.getProperty("shot", "target/screen.png"))) {
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    /** Lets the screen load for a while; follows each activity that it starts. */
    private Activity settle(Activity activity) throws Exception {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                i = 0;
            } else if (next != null) {
                System.out.println("> opens " + next.getAction() + " " + next.getData());
            }
            Thread.sleep(50);
        }
        draw(activity);
        return activity;
    }

    /** Draws a frame, which also ends scrolls under way, as on a screen. */
    private Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A finger's tap at the middle of the view, once its parents have scrolled it to their top, clear of the bottom menu. */
    private void tap(Activity activity, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), activity.getWindow().getDecorView().getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The shown views in drawing order, leaving out what a group's scroll keeps off screen (a pager's other pages). */
    private void onScreen(View view, List<View> shown) {
        if (!view.isShown()) return;
        shown.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getRight() > group.getScrollX() && child.getLeft() < group.getScrollX() + group.getWidth()) onScreen(child, shown);
            }
        }
    }
}
