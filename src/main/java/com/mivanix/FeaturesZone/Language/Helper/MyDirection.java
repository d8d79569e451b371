package com.mivanix.FeaturesZone.Language.Helper;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.mivanix.AppSetting.AppControl.AppConfig;
import com.mivanix.AppSetting.pref.Pref;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Locale and direction of the chosen language (pref_lang), or of the is_default entry of
 * AppConfig.getLangs() when none is chosen.
 */
public class MyDirection {
    private final Context context;
    /**
     * If no entry matches, this empty object leaves the language as en and rtl false.
     */
    private JSONObject lang = new JSONObject();
    private final boolean rtl;

    public MyDirection(Context context) {
        this.context = context;
        String chosen = new Pref(context).GetValue("pref_lang", "");
        JSONArray langs = AppConfig.getLangs();
        for (int i = 0; i < langs.length(); i++) {
            JSONObject l = langs.optJSONObject(i);
            // Every match overwrites lang, so the last match wins: with pref_lang set to de, the
            // entry whose lang is de, and with nothing chosen, the entry with is_default true.
            if (chosen.equals("") ? l.optBoolean("is_default") : chosen.equals(l.optString("lang"))) {
                lang = l;
            }
        }
        rtl = lang.optBoolean("rtl");
    }

    public Context Init() {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // Lower-casing with Locale.ENGLISH keeps the code independent of the current default
        // locale.
        config.setLocale(new Locale(lang.optString("lang", "en").toLowerCase(Locale.ENGLISH)));
        // Clears the layout-direction bits, then sets RTL or LTR from the entry's rtl flag.
        config.screenLayout = (config.screenLayout & ~Configuration.SCREENLAYOUT_LAYOUTDIR_MASK)
                | (rtl ? Configuration.SCREENLAYOUT_LAYOUTDIR_RTL : Configuration.SCREENLAYOUT_LAYOUTDIR_LTR);
        return context.createConfigurationContext(config);
    }

    public int GetTextDirection() {
        return rtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR;
    }

    public int GetLayoutDirection() {
        return rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
    }
}
