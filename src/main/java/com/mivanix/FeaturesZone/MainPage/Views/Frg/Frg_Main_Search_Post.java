/*
 * Fills in Frg_Main_Search for posts: GetLink builds the post-search address for a query with
 * LinkMaker, and GetNames parses a response body with Parse.getPost and returns the posts' titles
 * in the order parsed.
 */
package com.mivanix.FeaturesZone.MainPage.Views.Frg;

import com.mivanix.API.LinkMaker;
import com.mivanix.API.Parse;
import com.mivanix.AppSetting.App_Setting;
import com.mivanix.FeaturesZone.Wordpress.Objects.ObjPost;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Post search: the titles of the matching posts.
 */
public class Frg_Main_Search_Post extends Frg_Main_Search {

    public Frg_Main_Search_Post(App_Setting.modelMenu modelMenu) {
        super(modelMenu);
    }

    @Override
    String GetLink(String query) {
        return LinkMaker.getPostSearch(ctx, query);
    }

    @Override
    List<String> GetNames(String body) throws JSONException {
        List<String> lst = new ArrayList<>();
        // A JSONException from parsing passes up to the caller.
        for (ObjPost post : Parse.getPost(ctx, body)) lst.add(post.title);
        return lst;
    }
}
