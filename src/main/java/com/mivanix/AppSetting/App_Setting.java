package com.mivanix.AppSetting;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.mivanix.AppSetting.pref.Pref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop's settings JSON; unreadable JSON reads as empty, so every key gives its default.
 */
public class App_Setting {

    public enum modelMenu {menu1, menu2}

    private JSONObject json = new JSONObject();

    public App_Setting(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An array or object value comes back as its JSON text.
     */
    public String GetValue(String key, String defaultValue) {
        return json.optString(key, defaultValue);
    }

    public static boolean ColorStatusbarIsLight(Context context) {
        String color = new Pref(context).GetValue("COLOR_GENERAL_STATUSBAR_BG", "f53600");
        return ColorUtils.calculateLuminance(Color.parseColor("#" + color)) > 0.5;
    }
}
