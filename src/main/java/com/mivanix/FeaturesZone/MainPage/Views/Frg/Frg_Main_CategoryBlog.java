/*
 * Reuses the category browser for WordPress post categories, changing only the endpoint and what a
 * category without children opens.
 */
package com.mivanix.FeaturesZone.MainPage.Views.Frg;

import android.app.Activity;

import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.ActionManager;

/**
 * Blog categories; a category without children opens its posts list.
 */
public class Frg_Main_CategoryBlog extends Frg_Main_Category {

    public Frg_Main_CategoryBlog(Activity activity) {
        super(activity);
    }

    @Override
    String GetLink(int parent) {
        return LinkMaker.getPostCategories(activity, parent);
    }

    @Override
    void OpenCategory(int id, String name) {
        // id is the tapped category's id and name its label, used as the list title.
        new ActionManager(activity).goPostsListWithCatID(id, name);
    }
}
