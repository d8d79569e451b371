/*
 * PushPole calls onNotificationClicked with the tapped notification's data. The handler either
 * starts the main screen or opens the link through ActionManager.
 */
package com.mivanix.FeaturesZone.PushNotification;

import android.content.Context;
import android.content.Intent;

import com.mivanix.AppSetting.ActionManager;
import com.mivanix.FeaturesZone.MainPage.Views.Act_NavigationButtomDesign2;
import com.pushpole.sdk.PushPole;

import org.json.JSONObject;

/**
 * A tapped notification opens its "link", or the main screen when it has none.
 */
public class PushpoleNotificationOpenHandler implements PushPole.NotificationListener {
    private final Context context;

    public PushpoleNotificationOpenHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onNotificationClicked(JSONObject data) {
        // optString gives "" for a missing key, so no link and an empty link both open the main
        // screen.
        String link = data.optString("link");
        if (link.equals("")) {
            // NEW_TASK is needed because context may not be an Activity.
            context.startActivity(new Intent(context, Act_NavigationButtomDesign2.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            new ActionManager(context).goLink(link);
        }
    }
}
