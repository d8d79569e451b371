package com.mivanix.FeaturesZone.PageBuilder.Elements.Slider;

import android.content.Context;

import com.mivanix.AppSetting.ActionManager;

/**
 * Runs an action code: 3 opens value as a link, 31 the posts of category value ("" = all);
 * other codes do nothing.
 */
public class SliderActionManager {
    private final ActionManager actionManager;

    public SliderActionManager(Context context) {
        actionManager = new ActionManager(context);
    }

    public void sliderAction(int action, String value, String title) {
        if (action == 3) {
            actionManager.goLink(value);
        } else if (action == 31) {
            actionManager.goPostsListWithCatID(value.isEmpty() ? 0 : Integer.parseInt(value), title);
        }
    }
}
