/*
 * Models a story group parsed from JSON: an icon, a title and a list of items, each with a banner
 * and a button. jsonFrom keeps the source object so that ModelStoryListFrom can rebuild a
 * JSONArray from a list of models. That rebuilt array is how the list is passed on as a string.
 */
package com.mivanix.FeaturesZone.PageBuilder.Elements.storyList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelStoryList {
    String icon, title;
    List<ItemsStoryList> itemsStoryList;
    public boolean isStart = false;
    /**
     * Only jsonFrom sets this field; models built with the constructor alone leave it null.
     */
    JSONObject json;


    public ModelStoryList(String icon, String title, List<ItemsStoryList> itemsStoryList) {
        this.icon = icon;
        this.itemsStoryList = itemsStoryList;
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public List<ItemsStoryList> getItemsStoryList() {
        return itemsStoryList;
    }

    public static ModelStoryList jsonFrom(JSONObject jo) throws JSONException {
        // getString and getJSONArray throw JSONException when icon, title or items is missing, so
        // one bad field fails the whole model.
        ModelStoryList model = new ModelStoryList(jo.getString("icon"), jo.getString("title"), ItemsStoryList.JsonFromList(jo.getJSONArray("items")));
        model.json = jo;
        return model;
    }



    public static JSONArray ModelStoryListFrom(List<ModelStoryList> items) {

        JSONArray jsonArray = new JSONArray();

        for (ModelStoryList item : items) {

            // The stored source object is reused as it is, so the output mirrors the input JSON,
            // including keys that were never read into fields.
            jsonArray.put(item.json);


        }
        return jsonArray;
    }

    // inner class ItemsStoryList
    public static class ItemsStoryList
    {
        String banner;
        btnStoryList button;
        Progressbar_StoryList progressBar;

        public ItemsStoryList(String _banner,btnStoryList _button){
            banner=_banner;
            button=_button;
        }

        public static List<ItemsStoryList> JsonFromList(JSONArray jArr) throws JSONException {

            List<ItemsStoryList> list = new ArrayList<>();
            for (int i = 0; i < jArr.length(); i++) {
                // getJSONObject throws if an element is not an object, and the first failure ends
                // the whole parse.
                list.add(JsonFrom(jArr.getJSONObject(i)));
            }
            return list;
        }

        public static ItemsStoryList JsonFrom(JSONObject jObj) throws JSONException{
            return new ItemsStoryList(
                      jObj.getString("banner")
                    , new btnStoryList(jObj.getJSONObject("btn"))
            );
        }

    }

    // inner class button
    public static class btnStoryList{
        public Boolean isActive;
        public String title;
        public String value;
        public int action;
        public btnStoryList(JSONObject jobj){
            // Each key is optional. Absent or null keys keep their defaults: null strings, a null
            // isActive and an action of 0. Any exception is printed and stops the remaining reads.
            // For example, a type of "5" gives action 5, but a type of "abc" fails parseInt and
            // leaves value unset.
            try {
                if (!jobj.isNull("title"))
                    title = jobj.getString("title");
                if (!jobj.isNull("isactive"))
                    isActive = jobj.getBoolean("isactive");
                if(!jobj.isNull("type"))
                    action=Integer.parseInt(jobj.getString("type"));
                if(!jobj.isNull("value"))
                    value = jobj.getString("value");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
