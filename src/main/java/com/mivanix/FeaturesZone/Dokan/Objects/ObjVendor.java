/*
 * Holds one Dokan store's id, name, shop link and images, and reads a stores array into a list of
 * them.
 */
package com.mivanix.FeaturesZone.Dokan.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjVendor {
    public int id;
    public String store_name, shop_url, banner, gravatar;

    /**
     * Reads a Dokan stores array; text that is not a JSON array gives an empty list.
     */
    public static List<ObjVendor> GetList(String json) {
        List<ObjVendor> lst = new ArrayList<>();
        // A missing key in any entry also throws and ends the loop, but vendors read before it
        // stay: if entries 0 and 1 are complete and entry 2 lacks banner, the list holds two.
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                ObjVendor vendor = new ObjVendor();
                vendor.id = obj.getInt("id");
                vendor.store_name = obj.getString("store_name");
                vendor.shop_url = obj.getString("shop_url");
                vendor.banner = obj.getString("banner");
                vendor.gravatar = obj.getString("gravatar");
                lst.add(vendor);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lst;
    }
}
