/*
 * Builds request and page links by appending a fixed path to the site address stored under
 * PREF_SITE, or to Application.Base_Url when none is stored. The address is read again on every
 * call, so a changed setting applies to the next link. Paths are appended directly, so the stored
 * address must end with a slash.
 */
package com.mivanix.API;

import android.content.Context;
import android.net.Uri;

import com.mivanix.AppSetting.Application;
import com.mivanix.AppSetting.pref.Pref;

/**
 * Builds the shop's request links on the site address kept in the PREF_SITE setting.
 */
public class LinkMaker {
    public static final String PREF_SITE = "pref_site_url";

    private static String site(Context ctx) {
        return new Pref(ctx).GetValue(PREF_SITE, Application.Base_Url);
    }

    public static String getSetting(Context ctx) {
        return site(ctx) + "wp-json/app/v1/settings";
    }

    public static String getPageBuilder(Context ctx) {
        return site(ctx) + "wp-json/app/v1/pagebuilder";
    }

    public static String getPostLINK(Context ctx, int count, int offset) {
        // count and offset page through posts: count 10 with offset 20 asks for posts 21 to 30.
        return site(ctx) + "wp-json/wp/v2/posts?_embed&per_page=" + count + "&offset=" + offset;
    }

    public static String getPostCatLINK(Context ctx, int count, int offset, String catID) {
        // Built on the posts link, so the category filter follows the paging parameters.
        return getPostLINK(ctx, count, offset) + "&categories=" + catID;
    }

    public static String getPostSearch(Context ctx, String q) {
        return site(ctx) + "wp-json/wp/v2/posts?_embed&search=" + Uri.encode(q);
    }

    public static String getPostCategories(Context ctx, int parent) {
        // parent 0 asks for top-level categories; up to 100 come back per request.
        return site(ctx) + "wp-json/wp/v2/categories?per_page=100&parent=" + parent;
    }

    public static String getProductCategories(Context ctx, int parent) {
        return site(ctx) + "wp-json/wc/v3/products/categories?per_page=100&parent=" + parent;
    }

    public static String getProductSearch(Context ctx, String q) {
        return site(ctx) + "wp-json/wc/v3/products?search=" + Uri.encode(q);
    }

    public static String getVendor(Context ctx, String search, String featured) {
        String link = site(ctx) + "wp-json/dokan/v1/stores?per_page=20";
        // An empty search or featured string leaves that parameter out of the link.
        if (!search.isEmpty()) link += "&search=" + Uri.encode(search);
        if (!featured.isEmpty()) link += "&featured=" + Uri.encode(featured);
        return link;
    }

    public static String getProfile(Context ctx) {
        return site(ctx) + "my-account/";
    }

    public static String getProductCategoryPage(Context ctx, String slug) {
        return site(ctx) + "product-category/" + slug + "/";
    }

    public static String getCart(Context ctx) {
        return site(ctx) + "cart/";
    }
}
