/*
 * action sends code "6" to the cart address from LinkMaker. Any other code is parsed as an int and
 * handed with value and title to SliderActionManager.
 */
package com.mivanix.FeaturesZone.Tabbar;

import android.app.Activity;

import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.ActionManager;
import com.mivanix.FeaturesZone.PageBuilder.Elements.Slider.SliderActionManager;

/**
 * Runs a tab entry's action; the basket opens the shop's cart page.
 */
public class TabbarActionManager {
    Activity act;

    public TabbarActionManager(Activity act) {
        this.act = act;
    }

    public void action(TabbarModel model) {
        if (model.getAction().equals("6")) {
            new ActionManager(act).goLink(LinkMaker.getCart(act));
        } else {
            // A non-numeric action throws NumberFormatException here.
            new SliderActionManager(act).sliderAction(Integer.parseInt(model.getAction()), model.getValue(), model.getTitle());
        }
    }
}
