/*
 * Loads the address from GetLink into a new WebView each time the view is created; subclasses
 * override GetLink to show another shop page. The constructor ignores both arguments.
 */
package com.mivanix.FeaturesZone.MainPage.Views.Frg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.App_Setting;

/**
 * The shop's account page in a WebView.
 */
public class Frg_Main_Pfile extends Fragment {

    public Frg_Main_Pfile(Activity activity, App_Setting.modelMenu modelMenu) {
    }

    String GetLink(Context ctx) {
        return LinkMaker.getProfile(ctx);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // A plain WebViewClient keeps tapped links inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // The inflater's context is used because the fragment stores none of its own.
        webView.loadUrl(GetLink(inflater.getContext()));
        return webView;
    }
}
