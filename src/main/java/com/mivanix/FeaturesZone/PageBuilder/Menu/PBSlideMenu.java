/*
 * Builds a vertical list of padded grey TextView rows: a bold header row when header is non-null,
 * then one row per menu item. With a null menu, only the header appears.
 */
package com.mivanix.FeaturesZone.PageBuilder.Menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.FeaturesZone.PageBuilder.Elements.Slider.SliderActionManager;
import com.mivanix.FeaturesZone.PageBuilder.Menu.Objects.ObjSlideMenu;

import org.json.JSONObject;

/**
 * Lists a slide menu's items under an optional header; a tap runs the item's action, then onItemRun.
 */
public class PBSlideMenu extends LinearLayout {

    public PBSlideMenu(Activity act, ObjSlideMenu menu, Runnable onItemRun, String header) {
        super(act);
        setOrientation(VERTICAL);
        if (header != null) row(header).setTypeface(null, Typeface.BOLD);
        if (menu == null) return;
        for (int i = 0; i < menu.items.length(); i++) {
            JSONObject item = menu.items.optJSONObject(i);
            // Each listener captures its own item, so a row runs the action it was built for.
            row(item.optString("title")).setOnClickListener(v -> {
                // A missing "action" reads as 0, which SliderActionManager ignores, yet onItemRun
                // still runs.
                new SliderActionManager(act).sliderAction(item.optInt("action"), item.optString("value"), item.optString("title"));
                if (onItemRun != null) onItemRun.run();
            });
        }
    }

    TextView row(String text) {
        TextView tv = new TextView(getContext());
        // 12dp in pixels, for example 36 at density 3.
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setTextColor(Color.DKGRAY);
        tv.setText(text);
        addView(tv);
        return tv;
    }
}
