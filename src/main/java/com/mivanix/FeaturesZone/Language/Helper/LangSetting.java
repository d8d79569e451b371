/*
 * Applies the language picked by MyDirection to the default Locale and to the given context's
 * resources.
 */
package com.mivanix.FeaturesZone.Language.Helper;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LangSetting {
    private final Context context;

    public LangSetting(Context context) {
        this.context = context;
    }

    /**
     * Makes the chosen language's locale and direction the app's own.
     */
    public void prepareOnAppLunch() {
        // Init returns a context built with the chosen locale and direction; only its
        // configuration is used here.
        Configuration config = new MyDirection(context).Init().getResources().getConfiguration();
        // The first locale becomes the JVM default, so Locale-based formatting follows the chosen
        // language.
        Locale.setDefault(config.getLocales().get(0));
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}
