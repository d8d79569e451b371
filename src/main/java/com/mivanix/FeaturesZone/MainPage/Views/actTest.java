/*
 * Test screen that toggles an animated slide menu from its action bar. onCreate builds the
 * right-hand slide menu from the stored shop settings, then wires one click handler on the action
 * bar that either opens or closes the menu, swapping the bottom navigation bar for the navigation
 * menu and back. isShowMenu records which state is on screen and is shared by the click handler,
 * the touch listener and onBackPressed.
 */
package com.mivanix.FeaturesZone.MainPage.Views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.PageBuilder.Menu.Objects.ObjSlideMenu;
import com.mivanix.FeaturesZone.PageBuilder.Menu.PBSlideMenu;
import com.mivanix.aftab8.R;

import render.animations.Fade;
import render.animations.Flip;
import render.animations.Render;
import render.animations.Slide;

public class actTest extends AppCompatActivity {

    RelativeLayout rl_actionBar ;
    /**
     * True while the menu is open; each action bar click flips it.
     */
    boolean isShowMenu = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_test);

        ObjSlideMenu objMenuRight = null;
        Pref pref = new Pref(this);
        // Takes the menu at position 1; the loop does not stop early, so with several such menus
        // the last one wins, and with none objMenuRight stays null.
        for (ObjSlideMenu o : ObjSlideMenu.GetMenu(pref.GetValue("pref_jsonsetting", ""))) {
            if (o.GetPositon() == 1) {
                objMenuRight = o;
            }
        }

        LinearLayout lnMain = findViewById(R.id.ln_main);

        LinearLayout ln_view_floating_menu = findViewById(R.id.ln_view_floating_menu);
        PBSlideMenu cs_ln_menfloating = new PBSlideMenu(this, objMenuRight, null, null);
        ln_view_floating_menu.addView(cs_ln_menfloating);


        FrameLayout frame_menu_right = findViewById(R.id.frame_menu_right);
        final LinearLayout ln_menu_floating = findViewById(R.id.ln_menu_floating);
        RelativeLayout rl_navigationBottom = findViewById(R.id.rl_navigation_bottom);
        RelativeLayout rl_navigationMenu = findViewById(R.id.rl_navigation_menu);
        rl_actionBar = findViewById(R.id.rl_actionbar);


        // Installed on the main layout only while the menu is open: any touch there clicks the
        // action bar, which closes the menu. Returning false leaves the touch unconsumed for other
        // handling.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                rl_actionBar.callOnClick();

                return false;
            }
        };



        Render render_menuRight= new Render(this);
        Render render_menuFloating= new Render(this);
        Render render_navigationBottom = new Render(this);
        // The two bar animations run for 1500 ms; the side menus keep Render's default duration.
        render_navigationBottom.setDuration(1500);
        Render render_navigationMenu = new Render(this);
        render_navigationMenu.setDuration(1500);


        rl_actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All animated views are made visible before the animations start, so both the
                // slide-ins and the fades are seen.
                frame_menu_right.setVisibility(View.VISIBLE);
                ln_menu_floating.setVisibility(View.VISIBLE);
                rl_navigationBottom.setVisibility(View.VISIBLE);



                // Opening: both menus slide in, the bottom bar fades out and the navigation menu
                // flips in, and touches on the main layout start closing the menu.
                if(!isShowMenu){
                    isShowMenu=true;
                    render_menuRight.setAnimation(Slide.InRight(frame_menu_right));
                    render_menuFloating.setAnimation(Slide.InLeft(ln_menu_floating));

                    AnimatorSet animatorSet = Fade.Out(rl_navigationBottom);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animation.clone();
                        }
                    });
                    render_navigationBottom.setAnimation(animatorSet);
                    render_navigationMenu.setAnimation(Flip.InX(rl_navigationMenu));
                    lnMain.setOnTouchListener(onTouchListener);
                }
                else{
                    // Closing reverses this: the menus slide out, the navigation menu fades and
                    // the bottom bar flips back in, and the touch listener is removed.
                    isShowMenu=false;
                    render_menuRight.setAnimation(Slide.OutRight(frame_menu_right));
                    render_menuFloating.setAnimation(Slide.OutLeft(ln_menu_floating));

                    AnimatorSet animatorSet = Fade.Out(rl_navigationMenu);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animation.clone();
                        }
                    });
                    render_navigationMenu.setAnimation(animatorSet);


                    render_navigationBottom.setAnimation(Flip.InX(rl_navigationBottom));
                    lnMain.setOnTouchListener(null);
                }
                // Each Render starts after its animation is set, so all four run together.
                render_menuRight.start();
                render_menuFloating.start();
                render_navigationBottom.start();
                render_navigationMenu.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open menu is closed through the same click handler instead of leaving the screen.
        if(isShowMenu){
            rl_actionBar.callOnClick();

        }else {
            super.onBackPressed();
        }
    }
}
