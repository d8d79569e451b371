/*
 * GetMenu reads the "menus" array of a settings JSON string into ObjSlideMenu entries in array
 * order; position falls back to 0 and title to an empty string when absent.
 */
package com.mivanix.FeaturesZone.PageBuilder.Menu.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One slide menu of the shop settings ("menus"); items are {"title","action","value"} objects.
 */
public class ObjSlideMenu {
    int position;
    public String title;
    public JSONArray items;

    public int GetPositon() {
        return position;
    }

    public static List<ObjSlideMenu> GetMenu(String settingsJson) {
        List<ObjSlideMenu> lst = new ArrayList<>();
        try {
            JSONArray ja = new JSONObject(settingsJson).getJSONArray("menus");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject o = ja.getJSONObject(i);
                ObjSlideMenu m = new ObjSlideMenu();
                m.position = o.optInt("position");
                m.title = o.optString("title");
                m.items = o.getJSONArray("items");
                lst.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lst;
    }
}
