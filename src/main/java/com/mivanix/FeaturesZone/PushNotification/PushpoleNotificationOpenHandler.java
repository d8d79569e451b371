package com.mivanix.FeaturesZone.PushNotification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
        String link = data.optString("link");
        Intent intent = link.equals("") ? new Intent(context, Act_NavigationButtomDesign2.class)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
