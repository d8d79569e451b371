/*
 * Stores and reads app settings as strings in the private SharedPreferences file named pref, and
 * supplies the app's typeface.
 */
package com.mivanix.AppSetting.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

/**
 * The app's settings, kept as strings in one SharedPreferences file.
 */
public class Pref {
    private final SharedPreferences sp;

    public Pref(Context context) {
        sp = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public String GetValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void SetValue(String key, String value) {
        // apply writes to disk in the background, but a GetValue right after already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public static Typeface GetFontApp(Context context) {
        // Always the system default, whatever the context.
        return Typeface.DEFAULT;
    }
}
