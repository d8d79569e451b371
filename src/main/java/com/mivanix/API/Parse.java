/*
 * Turns a WordPress posts array into ObjPost items, each with its decoded title, its link and its
 * featured image address.
 */
package com.mivanix.API;

import android.content.Context;

import com.mivanix.FeaturesZone.Wordpress.Objects.ObjPost;
import com.mivanix.Helper.HTMLBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parse {

    /**
     * Reads a WordPress posts array fetched with _embed; a post without a featured image keeps a
     * null image.
     */
    public static List<ObjPost> getPost(Context context, String json) throws JSONException {
        List<ObjPost> lst = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            ObjPost post = new ObjPost();
            // The rendered title is HTML-encoded text, so it is decoded before display.
            post.title = HTMLBuilder.ConvertEncodedStrtoString(obj.getJSONObject("title").getString("rendered"));
            post.link = obj.getString("link");
            // A missing _embedded object or an empty wp:featuredmedia array throws here and only
            // skips the image; a missing title or link throws out of getPost and loses the whole
            // list.
            try {
                post.image = obj.getJSONObject("_embedded").getJSONArray("wp:featuredmedia")
                        .getJSONObject(0).getString("source_url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            lst.add(post);
        }
        return lst;
    }
}
