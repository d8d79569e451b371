/*
 * Hosts the main screen: a four-page pager whose pages come from ViewPagerAdapter, driven by an
 * animated custom bottom menu while the library bottom navigation is hidden. onCreate applies
 * language, shop settings and status-bar colours, builds the adapter, then runs findview, Prepare
 * and Listener in that order, because the later two use the views and menu that findview creates.
 * Menu clicks go through Chenge_Fragment, which maps a menu ID to a pager position and recolours
 * the items; the basket item runs its tabbar action instead. Back presses are routed to the
 * current page so nested browsing unwinds before the user is sent home or the activity closes.
 */
package com.mivanix.FeaturesZone.MainPage.Views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.mivanix.AppSetting.App_Setting;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.CustomViewes.pager.CustomViewPager;
import com.mivanix.FeaturesZone.Language.Helper.MyDirection;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Basket;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Category;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_CategoryBlog;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Home;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Pfile;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Search;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Search_Post;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Webview;
import com.mivanix.FeaturesZone.PageBuilder.Menu.CustomViewMenuAnim;
import com.mivanix.FeaturesZone.Tabbar.MainTabbar;
import com.mivanix.FeaturesZone.Tabbar.TabbarActionManager;
import com.mivanix.FeaturesZone.Tabbar.TabbarModel;
import com.mivanix.aftab8.R;

public class Act_NavigationButtomDesign2 extends AppCompatActivity {
    
    /**
     * Menu item IDs handed to CustomViewMenuAnim, not pager positions; Chenge_Fragment translates
     * them, for example ID_PageOne to position 0 and ID_PageFive to position 3.
     */
    private final static int ID_PageOne = 1;
    private final static int ID_PageTwo = 2;
    private final static int ID_PageThree = 3;
    private final static int ID_PageFure = 4;
    private final static int ID_PageFive = 5;
    /**
     * Static, so the last selected menu ID outlives this activity instance within the process, and
     * Prepare reopens that page; it defaults to ID_PageFive, the home page.
     */
    public static int State_Frg_Curent = ID_PageFive;
    ViewPagerAdapter AdpPager;
    MeowBottomNavigation bottomNavigation;
    CustomViewPager viewPager;
    Context context;
    MyDirection dir;
    private Pref pref;
    private App_Setting setting;
    CustomViewMenuAnim customViewMenuAnim;

    MainTabbar maintabbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //set language
        dir = new MyDirection(this);
        // The context returned by dir.Init is kept and used for Pref here and for MainTabbar in
        // findview.
        context = dir.Init();

        pref = new Pref(context);
        //set json setting of shop in this object
        setting = new App_Setting(pref.GetValue("pref_jsonsetting", ""));
        
        Window window = getWindow();
        //set flag to change color of status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //set color to status bar
        window.setStatusBarColor(Color.parseColor("#" + pref.GetValue("COLOR_GENERAL_STATUSBAR_BG", "f53600")));
        //in android 6 and above change color of icons and text of status bar to dark mode (black)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (App_Setting.ColorStatusbarIsLight(getBaseContext())) {
                // setSystemUiVisibility replaces all system UI visibility flags on the decor view
                // with this single flag.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        
        setContentView(R.layout.act_navigation_buttom);
        // Built before findview, which attaches it to the pager; customViewMenuAnim is read only
        // when MenuFloating runs, and it is null until findview creates it.
        AdpPager = new ViewPagerAdapter(getSupportFragmentManager(), this, App_Setting.modelMenu.menu2, new Act_NavigationButtom.onNavigationState() {
            @Override
            public void MenuFloating(boolean ShowHide) {
                customViewMenuAnim.stateMenuBottom(ShowHide);
            }

            @Override
            public void tangle() {

            }
        });
        findview();
        Prepare();
        Listener();



        // Called from onCreate so the permission launcher is registered before the activity
        // starts, as the Activity Result API requires.
        GetPermisionNotification();

    }



    /**
     * On Android 13 and later asks for notification permission unless it is already granted; the
     * result callback is empty, so a denial changes nothing on this screen. Earlier versions skip
     * the request entirely.
     */
    private void GetPermisionNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                return;
            }

            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {

            }).launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }


    private void Prepare() {
        // The tab bar background comes from pref, while the item colours in SetColorBtn come from
        // setting.
        customViewMenuAnim.setColorNavigationBottomBG(Color.parseColor("#" + pref.GetValue("COLOR_GENERAL_TABBAR_BG", "f5363e")));
        // Reopens the last selected page; on first launch State_Frg_Curent is ID_PageFive, so the
        // pager shows position 3, the home page.
        Chenge_Fragment(State_Frg_Curent);
        viewPager.addOnPageChangeListener(null);
    }


    private void Listener() {
        customViewMenuAnim.setOnListener(new CustomViewMenuAnim.onListener() {
            @Override
            public void onClickItems(int id) {

                // IDs arrive from the setValueNavigation calls in findview, so only tab types
                // mapped there can reach this switch.
                switch (id) {
                    case ID_PageOne:
                        Chenge_Fragment(ID_PageOne);
                        break;
                    case ID_PageTwo:
                        Chenge_Fragment(ID_PageTwo);
                        break;
                    case ID_PageThree:
                        // the basket tab runs its tabbar action instead of switching page
                        new TabbarActionManager(Act_NavigationButtomDesign2.this).action(maintabbar.getItem(TabbarModel.Action_BASKET));
                        
                        break;
                    case ID_PageFure:
                        Chenge_Fragment(ID_PageFure);
                        break;
                    case ID_PageFive:
                        Chenge_Fragment(ID_PageFive);
                        break;
                }
            }
        });
    }

    private void findview() {
        bottomNavigation = findViewById(R.id.act_navigathion_buttom_bottomNavigation);
        bottomNavigation.setVisibility(View.GONE);


        // The menu is built over the window's root view; onBackPressed and onDestroy both depend
        // on this instance.
        customViewMenuAnim = new CustomViewMenuAnim( this, getWindow().getDecorView().getRootView());

        maintabbar = new MainTabbar(context);
        // Gives each tab bar entry a menu ID by its trimmed type: home 5, category 4, basket 3,
        // search 2, profile 1. Entries of any other type get no menu item.
        for (TabbarModel model : maintabbar.getLstTabbar()) {



            if (model.getType().trim().equals(TabbarModel.Action_HOME)) {
                customViewMenuAnim.setValueNavigation(model.getTitle(),model.getUrl(),ID_PageFive );
            }
            else if (model.getType().trim().equals(TabbarModel.Action_CATEGORY)) {
                customViewMenuAnim.setValueNavigation(model.getTitle(),model.getUrl(),ID_PageFure );
            }
            else if (model.getType().trim().equals(TabbarModel.Action_BASKET)) {
                customViewMenuAnim.setValueNavigation(model.getTitle(),model.getUrl(),ID_PageThree );
            }
            else if (model.getType().trim().equals(TabbarModel.Action_SERACH)) {
                customViewMenuAnim.setValueNavigation(model.getTitle(),model.getUrl(),ID_PageTwo );
            }
            else if (model.getType().trim().equals(TabbarModel.Action_PROFILE)) {
                customViewMenuAnim.setValueNavigation(model.getTitle(),model.getUrl(),ID_PageOne );
            }





        }



        viewPager = findViewById(R.id.act_navigathion_buttom_pager);
        viewPager.setPagingEnabled(false);
        // With four pages, a limit of 4 keeps every page's fragment attached, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(AdpPager);

        ConstraintLayout constraintLayout = findViewById(R.id.constraintlayout);
        constraintLayout.setBackgroundColor(Color.parseColor("#" + pref.GetValue("COLOR_GENERAL_MAIN_BG", "eeeeee")));
    }


    /**
     * Item colours are hex strings from setting with '#' prepended; the eight-digit default
     * "95ffffff" is read by Color.parseColor as #AARRGGBB, white at alpha 0x95, and is passed as
     * the second colour.
     */
    void SetColorBtn(int ID) {
        String colorSelectEx = "#" + setting.GetValue("COLOR_GENERAL_TABBAR_SEL", "95ffffff");
        String colorTextColor = "#" + setting.GetValue("COLOR_GENERAL_TABBAR_TXT", "ffffff");

        customViewMenuAnim.setColorNavigationBottomItems(Color.parseColor(colorTextColor), Color.parseColor(colorSelectEx), ID);
    }

    /**
     * Records the ID, moves the pager and recolours the menu. Only IDs 1, 2, 4 and 5 move the
     * pager; ID_PageThree has no slot, so it only updates State_Frg_Curent and the colours.
     * Example: ID 4 puts the pager at position 2.
     */
    public void Chenge_Fragment(int ID) {
        State_Frg_Curent = ID;

        if (ID == ID_PageFive) {
            // Frg_Main_Home
            viewPager.setCurrentItem(3);
        } else if (ID == ID_PageFure) {
            // Frg_Main_Category
            viewPager.setCurrentItem(2);
        } else if (ID == ID_PageTwo) {
            // Frg_Main_Search
            viewPager.setCurrentItem(1);
        } else if (ID == ID_PageOne) {
            // Frg_Main_Pfile
            viewPager.setCurrentItem(0);
        }
        SetColorBtn(ID);
    }

    @Override
    public void onBackPressed() {

        // The custom menu gets the first chance to consume the press; only if it returns false
        // does the current page handle it.
        if(customViewMenuAnim.onBack()){
            return;
        }
        if (AdpPager.getItem(viewPager.getCurrentItem()) instanceof Frg_Main_Webview) {
            Frg_Main_Webview fg = (Frg_Main_Webview) AdpPager.getItem(viewPager.getCurrentItem());
            // While isShowFloating is set, the press goes to the floating menu button instead of
            // the web view's history.
            if (fg.isShowFloating) {
                fg.fb_menu.callOnClick();
            } else {
                if (fg.getWebView().canGoBack()) {
                    fg.onback();
                } else {
                    // A web view in the home slot, position 3, with no history left ends the
                    // activity; in any other slot it returns to home.
                    if (viewPager.getCurrentItem()==3){
                        super.onBackPressed();
                    }else {
                        Chenge_Fragment(ID_PageFive);
                    }
                }
            }
        }else if(AdpPager.getItem(viewPager.getCurrentItem()) instanceof Frg_Main_Home){
           // The home page handles back itself; this branch never calls the default back.
           Frg_Main_Home home = (Frg_Main_Home) AdpPager.getItem(viewPager.getCurrentItem());
           home.onBackPressed();
        }
        else {
            if (viewPager.getCurrentItem()==3) {
                super.onBackPressed();
            }
            if (AdpPager.getItem(viewPager.getCurrentItem()) instanceof Frg_Main_Category) {
                Frg_Main_Category fg = (Frg_Main_Category) AdpPager.getItem(viewPager.getCurrentItem());
                // With more than one entry in parentStack the fragment handles back; with one or
                // none the user is sent home.
                if (fg.parentStack.size() > 1) {
                    fg.onBackPressed();
                } else {
                    Chenge_Fragment(ID_PageFive);
                }
            } else if (AdpPager.getItem(viewPager.getCurrentItem()) instanceof Frg_Main_CategoryBlog) {
                Frg_Main_CategoryBlog fg = (Frg_Main_CategoryBlog) AdpPager.getItem(viewPager.getCurrentItem());
                if (fg.parentStack.size() > 1) {
                    fg.onBackPressed();
                } else {
                    Chenge_Fragment(ID_PageFive);
                }
            } else if (AdpPager.getItem(viewPager.getCurrentItem()) instanceof Frg_Main_Search) {
                Frg_Main_Search fg = (Frg_Main_Search) AdpPager.getItem(viewPager.getCurrentItem());
                // The search page gets its own back call and is then left for home within the same
                // press.
                fg.onBackPressed();
                Chenge_Fragment(ID_PageFive);

            } else if (AdpPager.getItem(viewPager.getCurrentItem()) instanceof Frg_Main_Search_Post) {
                Frg_Main_Search_Post fg = (Frg_Main_Search_Post) AdpPager.getItem(viewPager.getCurrentItem());
                fg.onBackPressed();
                Chenge_Fragment(ID_PageFive);

            } else if (AdpPager.getItem(viewPager.getCurrentItem()) instanceof Frg_Main_Basket) {
                Chenge_Fragment(ID_PageFive);
            } else if (AdpPager.getItem(viewPager.getCurrentItem()) instanceof Frg_Main_Pfile) {
                Chenge_Fragment(ID_PageFive);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded only to the page currently shown, before the default handling.
        AdpPager.getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if brcLoginChanged was never registered; the exception is
        // caught and printed so super.onDestroy still runs.
        try {
            unregisterReceiver(customViewMenuAnim.brcLoginChanged);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
