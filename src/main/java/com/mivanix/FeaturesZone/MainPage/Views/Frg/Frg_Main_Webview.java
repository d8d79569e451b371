/*
 * Shows one address in a WebView that fills a FrameLayout, with a ☰ button pinned over it in the
 * bottom-end corner. Each tap on the button flips isShowFloating and passes the new value to the
 * onNavigationState callback, which decides what to show or hide. The views exist only after
 * onCreateView, so getWebView returns null before then and onback cannot run.
 */
package com.mivanix.FeaturesZone.MainPage.Views.Frg;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.mivanix.FeaturesZone.MainPage.Views.Act_NavigationButtom;

/**
 * A tab's link in a WebView, with a floating button that shows or hides the bottom menu.
 */
public class Frg_Main_Webview extends Fragment {
    String url;
    Act_NavigationButtom.onNavigationState onNavigationState;
    WebView webView;
    public View fb_menu;
    public boolean isShowFloating = true;

    public Frg_Main_Webview(String url, String type, Act_NavigationButtom.onNavigationState onNavigationState) {
        this.url = url;
        this.onNavigationState = onNavigationState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout fl_main = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        // Without a WebViewClient, followed links would be handed to another app instead of
        // loading in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        fl_main.addView(webView);
        Button btn = new Button(inflater.getContext());
        btn.setText("☰");
        // isShowFloating starts true, so the first tap sends false and the next sends true.
        btn.setOnClickListener(v -> onNavigationState.MenuFloating(isShowFloating = !isShowFloating));
        fb_menu = btn;
        // -2 is WRAP_CONTENT for both width and height.
        fl_main.addView(btn, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        return fl_main;
    }

    public WebView getWebView() {
        return webView;
    }

    public void onback() {
        webView.goBack();
    }
}
