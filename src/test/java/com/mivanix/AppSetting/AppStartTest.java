/*
 * Robolectric tests on ShopTest's app, server and helpers, covering app start. They check the
 * stored signature hash, the language, notification taps, settings saved by the launcher, offline
 * defaults, and AppConfig and AppInfo values. start() runs the splash screen, waits for the next
 * started intent and builds the main screen with it. tab() finds a tab's title view among the
 * screen's touchables.
 */
package com.mivanix.AppSetting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.AppSetting.AppControl.AppConfig;
import com.mivanix.AppSetting.AppControl.Features;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.MainPage.Views.Act_NavigationButtomDesign2;
import com.mivanix.FeaturesZone.MainPage.Views.Act_Splash;
import com.mivanix.ShopTest;
import com.pushpole.sdk.PushPole;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends ShopTest {

    @Test
    public void appStartStoresSignatureAppliesLanguageAndHandsPushTaps() throws Exception {
        Pref pref = new Pref(app);
        assertEquals("no signature: untouched", "", pref.GetValue("pref_AppSignatures", ""));
        // App start has switched the default locale to fa and the layout to right-to-left.
        assertEquals("fa", Locale.getDefault().getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, app.getResources().getConfiguration().getLayoutDirection());

        // A tap with a link starts an intent that carries the link as its data.
        PushPole.clickNotification(new JSONObject().put("link", "https://shop.example/p/1"));
        assertEquals("https://shop.example/p/1", nextStarted().getDataString());
        PushPole.clickNotification(new JSONObject());
        assertEquals(Act_NavigationButtomDesign2.class.getName(), nextStarted().getComponent().getClassName());

        // A fake signing certificate is set, then app.onCreate runs again and must now store the
        // 11-character hash.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("abcd")};
        app.onCreate();
        assertEquals("2mLfrw6B8oX", pref.GetValue("pref_AppSignatures", ""));
    }

    @Test
    public void launcherStoresShopSettingsThatTheMainScreenUses() throws Exception {
        Activity main = start();
        Pref pref = new Pref(app);
        // The colour is stored without a leading #.
        assertEquals("203040", pref.GetValue("COLOR_GENERAL_TABBAR_BG", ""));
        assertTrue(pref.GetValue("pref_jsonsetting", "").contains("\"tabbar\""));
        assertEquals(Color.WHITE, main.getWindow().getStatusBarColor());
        assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        TextView home = tab(main, "Home");
        // The tab title's parent is its tab, and that tab's parent is the bar whose background
        // carries the stored colour.
        assertEquals(Color.parseColor("#203040"), ((android.graphics.drawable.ColorDrawable) ((View) home.getParent().getParent()).getBackground()).getColor());
        assertEquals(Color.parseColor("#ffcc00"), home.getCurrentTextColor());
    }

    @Test
    public void offlineTheMainScreenOpensOnDefaults() throws Exception {
        // With the server down, the launcher still moves on, and the main screen falls back to
        // built-in colours and tabs.
        server.stop();
        Activity main = start();
        assertEquals(Color.parseColor("#f53600"), main.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#95ffffff"), tab(main, "Home").getCurrentTextColor());
        assertNotNull(tab(main, "Account"));
    }

    @Test
    public void appConfigAndAppInfo() {
        assertTrue(AppConfig.getValue("features", Features.DOKAN, false));
        assertFalse(AppConfig.getValue("features", Features.ADS_REVENUE, true));
        // Missing keys and missing sections both give back the default passed last.
        assertNull(AppConfig.getValue("features", "F-missing", null));
        assertEquals(Boolean.TRUE, AppConfig.getValue("missing", Features.WOO, true));
        assertEquals("FA", AppConfig.getLangs().optJSONObject(0).optString("lang"));
        AppInfo info = new AppInfo(app);
        String id = info.getInstallId();
        // The id is 36 characters long, and repeated calls return the same id.
        assertEquals(36, id.length());
        assertEquals(id, info.getInstallId());
        assertEquals("15", info.getOsVersion());
        assertEquals("8.3.0-1", info.getAppVersion());
    }

    private Activity start() throws Exception {
        Robolectric.buildActivity(Act_Splash.class).setup();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand the intent out; await must see it within its
        // wait.
        assertTrue(await(() -> (next[0] = nextStarted()) != null));
        return Robolectric.buildActivity(Act_NavigationButtomDesign2.class, next[0]).setup().get();
    }

    private TextView tab(Activity main, String title) {
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            // Tabs are matched by shape: a clickable LinearLayout whose second child is a TextView
            // with the title.
            if (v instanceof LinearLayout && ((LinearLayout) v).getChildAt(1) instanceof TextView
                    && title.equals(((TextView) ((LinearLayout) v).getChildAt(1)).getText().toString())) {
                return (TextView) ((LinearLayout) v).getChildAt(1);
            }
        }
        return null;
    }
}
