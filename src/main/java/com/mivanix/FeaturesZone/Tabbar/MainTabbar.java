/*
 * getLstTabbar reads the "tabbar" value from the settings JSON stored under pref_jsonsetting and
 * parses it as an array. It builds one TabbarModel per entry, with missing fields as empty
 * strings. getItem looks an entry up by its type in a freshly built list.
 */
package com.mivanix.FeaturesZone.Tabbar;

import android.content.Context;

import com.mivanix.AppSetting.App_Setting;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.aftab8.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab list of the shop settings ("tabbar"), or a built-in one when the settings have none.
 */
public class MainTabbar {
    Context ctx;

    public MainTabbar(Context ctx) {
        this.ctx = ctx;
    }

    public List<TabbarModel> getLstTabbar() {
        List<TabbarModel> lst = new ArrayList<>();
        try {
            JSONArray ja = new JSONArray(new App_Setting(new Pref(ctx).GetValue("pref_jsonsetting", "")).GetValue("tabbar", ""));
            for (int i = 0; i < ja.length(); i++) {
                JSONObject o = ja.getJSONObject(i);
                lst.add(new TabbarModel(o.optString("type"), o.optString("title"), o.optString("url"), o.optString("action"), o.optString("value")));
            }
        } catch (JSONException e) {
            // A parse error drops entries already read, so the result is either the full settings
            // list or the defaults, never a mix.
            lst.clear();
        }
        // An empty "tabbar" array also falls back to the defaults.
        if (lst.isEmpty()) {
            lst.add(new TabbarModel(TabbarModel.Action_HOME, ctx.getString(R.string.tabbar_home), "", "30", ""));
            lst.add(new TabbarModel(TabbarModel.Action_CATEGORY, ctx.getString(R.string.tabbar_category), "", "10", ""));
            // Action "6" is the code that TabbarActionManager sends to the cart page.
            lst.add(new TabbarModel(TabbarModel.Action_BASKET, ctx.getString(R.string.tabbar_basket), "", "6", ""));
            lst.add(new TabbarModel(TabbarModel.Action_SERACH, ctx.getString(R.string.tabbar_search), "", "7", ""));
            lst.add(new TabbarModel(TabbarModel.Action_PROFILE, ctx.getString(R.string.tabbar_profile), "", "14", ""));
        }
        return lst;
    }

    public TabbarModel getItem(String type) {
        for (TabbarModel m : getLstTabbar()) {
            // Each call re-reads and re-parses the settings; the first entry of that type wins,
            // and null means none matched.
            if (m.getType().equals(type)) return m;
        }
        return null;
    }
}
