// Stand-in for the PushPole push SDK (not served by any registry): keeps the notification listener and hands it taps.
package com.pushpole.sdk;

import android.content.Context;

import org.json.JSONObject;

public class PushPole {
    private static NotificationListener listener;

    public interface NotificationListener {
        void onNotificationClicked(JSONObject data);
    }

    public static void initialize(Context context, boolean showDialog) {
    }

    public static void setNotificationListener(NotificationListener notificationListener) {
        listener = notificationListener;
    }

    public static void clickNotification(JSONObject data) {
        if (listener != null) listener.onNotificationClicked(data);
    }
}
