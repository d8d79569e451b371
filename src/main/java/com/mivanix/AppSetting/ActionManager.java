package com.mivanix.AppSetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mivanix.FeaturesZone.Dokan.Objects.ObjVendor;
import com.mivanix.FeaturesZone.Wordpress.Views.Act_PostsList;

/**
 * Opens the app's screens and links; from a context that is not an Activity the new screen gets
 * its own task.
 */
public class ActionManager {
    private final Context context;

    public ActionManager(Context context) {
        this.context = context;
    }

    /**
     * Category 0 lists all posts.
     */
    public void goPostsListWithCatID(int id, String title) {
        start(new Intent(context, Act_PostsList.class)
                .putExtra(Act_PostsList.EXTRA_CATID, id)
                .putExtra(Act_PostsList.EXTRA_TITLE, title));
    }

    public void goDokanVendorProfile(ObjVendor vendor) {
        goLink(vendor.shop_url);
    }

    public void goLink(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void start(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
