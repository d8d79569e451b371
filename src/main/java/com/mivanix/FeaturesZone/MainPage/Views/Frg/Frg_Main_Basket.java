/*
 * Reuses the account WebView fragment and only swaps the page it loads for the cart.
 */
package com.mivanix.FeaturesZone.MainPage.Views.Frg;

import android.content.Context;

import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.App_Setting;

/**
 * The shop's cart page in a WebView.
 */
public class Frg_Main_Basket extends Frg_Main_Pfile {

    public Frg_Main_Basket(App_Setting.modelMenu modelMenu) {
        // Frg_Main_Pfile's constructor ignores its arguments, so null is harmless.
        super(null, modelMenu);
    }

    @Override
    String GetLink(Context ctx) {
        return LinkMaker.getCart(ctx);
    }
}
