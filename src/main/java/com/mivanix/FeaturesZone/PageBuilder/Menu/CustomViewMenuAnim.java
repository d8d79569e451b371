/*
 * Builds two overlays on the given root. One is a bottom bar whose first child is the menu button
 * and whose later children are tabs added with setValueNavigation. The other is a right-side panel
 * holding a PBSlideMenu, rebuilt from stored settings at start and on each ACTION_LOGIN_CHANGED
 * broadcast. Tapping a menu item runs its action and then closeMenu, and tab taps go to the
 * onListener given to setOnListener.
 */
package com.mivanix.FeaturesZone.PageBuilder.Menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.PageBuilder.Menu.Objects.ObjSlideMenu;
import com.mivanix.aftab8.R;

import java.util.List;

import render.animations.Render;
import render.animations.Slide;

/**
 * Bottom tab bar drawn over the screen (added to the window's root view), with a menu button at
 * its start that slides in the settings' first menu from the right.
 */
public class CustomViewMenuAnim {
    public static final String ACTION_LOGIN_CHANGED = "com.mivanix.LOGIN_CHANGED";

    public interface onListener {
        void onClickItems(int id);
    }

    Activity act;
    LinearLayout bar;
    TextView menu;
    ScrollView panel;
    onListener listener;

    public BroadcastReceiver brcLoginChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            buildMenu();
        }
    };

    public CustomViewMenuAnim(Activity act, View root) {
        this.act = act;
        // root must be a ViewGroup, since both overlays are added to it with
        // FrameLayout.LayoutParams and a gravity.
        ViewGroup rootView = (ViewGroup) root;

        bar = new LinearLayout(act);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        rootView.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        menu = new TextView(act);
        menu.setText(R.string.slide_menu_button);
        menu.setTextSize(24);
        menu.setPadding(dp(12), 0, dp(12), 0);
        menu.setOnClickListener(v -> {
            // Acts as a toggle: onBack closes an open panel and reports true; otherwise the panel
            // opens.
            if (!onBack()) openMenu();
        });
        bar.addView(menu);

        panel = new ScrollView(act);
        panel.setBackgroundColor(Color.WHITE);
        panel.setVisibility(View.GONE);
        // The panel is added after the bar, so when open it is drawn over it.
        rootView.addView(panel, new FrameLayout.LayoutParams(dp(260), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        buildMenu();

        ContextCompat.registerReceiver(act, brcLoginChanged, new IntentFilter(ACTION_LOGIN_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    int dp(int v) {
        // At density 2.0, dp(12) is 24 pixels; any fraction is cut off.
        return (int) (v * act.getResources().getDisplayMetrics().density);
    }

    void buildMenu() {
        List<ObjSlideMenu> lst = ObjSlideMenu.GetMenu(new Pref(act).GetValue("pref_jsonsetting", ""));
        // Only the first menu is shown; with none, the panel gets a PBSlideMenu with no header and
        // no rows.
        ObjSlideMenu m = lst.isEmpty() ? null : lst.get(0);
        // A ScrollView takes a single child, so the old menu must go before the new one is added.
        panel.removeAllViews();
        panel.addView(new PBSlideMenu(act, m, this::closeMenu, m == null ? null : m.title));
    }

    void openMenu() {
        panel.setVisibility(View.VISIBLE);
        Render r = new Render(act);
        r.setAnimation(Slide.InRight(panel));
        r.start();
    }

    void closeMenu() {
        AnimatorSet set = Slide.OutRight(panel);
        // GONE waits for the slide-out to finish, so the panel stays visible while it moves.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                panel.setVisibility(View.GONE);
            }
        });
        Render r = new Render(act);
        r.setAnimation(set);
        r.start();
    }

    public boolean onBack() {
        if (panel.getVisibility() != View.VISIBLE) return false;
        closeMenu();
        return true;
    }

    public void setOnListener(onListener listener) {
        this.listener = listener;
    }

    public void setValueNavigation(String title, String iconUrl, int id) {
        LinearLayout btn = new LinearLayout(act);
        btn.setOrientation(LinearLayout.VERTICAL);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(0, dp(6), 0, dp(6));
        btn.setTag(id);
        ImageView img = new ImageView(act);
        btn.addView(img, dp(24), dp(24));
        if (!iconUrl.isEmpty()) Glide.with(act).load(iconUrl).into(img);
        TextView tv = new TextView(act);
        tv.setText(title);
        btn.addView(tv);
        // listener is read at tap time, so setOnListener must have been called before a tab is
        // tapped.
        btn.setOnClickListener(v -> listener.onClickItems(id));
        // Width 0 with weight 1 makes the tabs share the room beside the menu button equally.
        bar.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setColorNavigationBottomBG(int color) {
        bar.setBackgroundColor(color);
    }

    public void setColorNavigationBottomItems(int textColor, int selectedColor, int id) {
        menu.setTextColor(textColor);
        // Index 0 is the menu button, so tabs start at 1. In each tab, child 1 is the title under
        // the icon, and its tag is compared with id as a boxed Integer.
        for (int i = 1; i < bar.getChildCount(); i++) {
            LinearLayout btn = (LinearLayout) bar.getChildAt(i);
            ((TextView) btn.getChildAt(1)).setTextColor(btn.getTag().equals(id) ? selectedColor : textColor);
        }
    }

    public void stateMenuBottom(boolean show) {
        bar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
