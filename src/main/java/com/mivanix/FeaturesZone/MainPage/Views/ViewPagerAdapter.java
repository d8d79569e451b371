/*
 * Supplies the four pages of the main screen pager. On construction it reads the shop settings and
 * the tab bar list, builds one fragment for each profile, search, category and home entry, and
 * stores it both in its slot field and in a map keyed by the tab bar model. A fragment is chosen
 * first by the entry's action code and then, if no code matches, by its type; the menu variant
 * passed in decides which constructors are used. getItem only hands out these prebuilt fragments,
 * so the adapter itself never recreates pages.
 */
package com.mivanix.FeaturesZone.MainPage.Views;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivanix.AppSetting.App_Setting;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Basket;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Category;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_CategoryBlog;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Home;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Pfile;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Search;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Search_Post;
import com.mivanix.FeaturesZone.MainPage.Views.Frg.Frg_Main_Webview;
import com.mivanix.FeaturesZone.Tabbar.MainTabbar;
import com.mivanix.FeaturesZone.Tabbar.TabbarModel;

import java.util.HashMap;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Action codes compared against TabbarModel.getAction in GetFrgment; for example an entry
     * whose action is "30" becomes a home page.
     */
    public static String Action_Frg_Search = "7";
    public static String Action_Frg_CategoryProduct = "10";
    public static String Action_Frg_Basket = "6";
    public static String Action_Frg_ProfileUser = "14";
    public static String Action_Frg_Webview = "3";
    public static String Action_Frg_Home = "30";
    public static String Action_Frg_CategoryBlog = "31";

    private App_Setting setting;
    private App_Setting.modelMenu modelMenu;
    private Fragment PageHome = new Fragment();
    private Fragment PageCategory = new Fragment();
    private Fragment PageSearch = new Fragment();
    private Fragment PageProfile = new Fragment();
    /**
     * Lookups depend on TabbarModel's equals and hashCode.
     */
    private HashMap<TabbarModel,Fragment> hashmap = new HashMap<>();

    public Act_NavigationButtom.onNavigationState onNavigationState;
    private Activity act;




    /**
     * Returns the fragment built for a tab bar entry, or null for a model that init never stored.
     */
    public Fragment getHashmap(TabbarModel model) {
        return hashmap.get(model);
    }

    /**
     * setting must be loaded before init, because GetFrgSearch reads TYPE_SEARCH_APP from it while
     * pages are built.
     */
    public ViewPagerAdapter(@NonNull FragmentManager fm, Activity act, App_Setting.modelMenu modelMenu, Act_NavigationButtom.onNavigationState onNavigationState) {
        super(fm);
        this.modelMenu = modelMenu;
        this.onNavigationState = onNavigationState;
        this.act = act;

        Pref pref = new Pref(act);
        //set json setting of shop in this object
        setting = new App_Setting(pref.GetValue("pref_jsonsetting", ""));
        init();

    }


    /**
     * Same as the other constructor, with the menu variant fixed to menu1.
     */
    public ViewPagerAdapter(@NonNull FragmentManager fm, Activity act, Act_NavigationButtom.onNavigationState onNavigationState) {
        super(fm);
        this.modelMenu = App_Setting.modelMenu.menu1;
        this.onNavigationState = onNavigationState;
        this.act = act;

        Pref pref = new Pref(act);
        //set json setting of shop in this object
        setting = new App_Setting(pref.GetValue("pref_jsonsetting", ""));
        init();

    }

    /**
     * Builds pages in tab bar order. If two entries share a type, the later one replaces the slot
     * field while both stay in the map; entries of other types, such as basket, get no page.
     */
    private void init(){
        MainTabbar mt = new MainTabbar(act);
        for (TabbarModel model : mt.getLstTabbar()){
            if(model.getType().equals(TabbarModel.Action_PROFILE)){
                PageProfile = GetFrgment(model);
                hashmap.put(model,PageProfile);
            }
            if(model.getType().equals(TabbarModel.Action_SERACH)){
                PageSearch = GetFrgment(model);
                hashmap.put(model,PageSearch);
            }
            if(model.getType().equals(TabbarModel.Action_CATEGORY)){
                PageCategory = GetFrgment(model);
                hashmap.put(model,PageCategory);
            }
            if(model.getType().equals(TabbarModel.Action_HOME)){
                PageHome = GetFrgment(model);
                hashmap.put(model,PageHome);
            }
        }

    }

    /**
     * Position order is profile 0, search 1, category 2, home 3, matching Chenge_Fragment in the
     * activity. A slot with no matching tabbar entry returns an empty Fragment.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return PageProfile;
            case 1:
                return PageSearch;
            case 2:
                return PageCategory;
            case 3:
                return PageHome;

            default:
                return null;
        }
    }


    /**
     * Uses the product search when TYPE_SEARCH_APP equals "shop", which is also the fallback value
     * passed; any other value gives the post search.
     */
    private Fragment GetFrgSearch(App_Setting.modelMenu menu) {
        if (setting.GetValue("TYPE_SEARCH_APP", "shop").equals("shop"))
            return new Frg_Main_Search(menu);
        else{
            return new Frg_Main_Search_Post(menu);
        }
    }


    private Fragment GetFrgHome() {
        // Only menu2 has its own constructor; every other variant uses the default one.
        switch (modelMenu) {
            case menu2:
                return new Frg_Main_Home(act, App_Setting.modelMenu.menu2, onNavigationState);
        }
        return new Frg_Main_Home(act, onNavigationState);
    }

    private Fragment GetFrgCategory() {
        switch (modelMenu) {
            case menu2:
                return new Frg_Main_Category(act, App_Setting.modelMenu.menu2);
        }
        return new Frg_Main_Category(act);
    }

    /**
     * The action code wins over the type: an entry of type home with action "7" becomes a search
     * page in the home slot. Only when no code matches does the type decide, and an unknown type
     * gets a bare Fragment. The web view page receives the entry's value and type.
     */
    private Fragment GetFrgment(TabbarModel model) {
        if (model.getAction().equals(Action_Frg_Search)) {
            return GetFrgSearch(modelMenu);
        } else if (model.getAction().equals(Action_Frg_CategoryProduct)) {
            return GetFrgCategory();
        } else if (model.getAction().equals(Action_Frg_Basket)) {
            return new Frg_Main_Basket(modelMenu);
        } else if (model.getAction().equals(Action_Frg_ProfileUser)) {
            return new Frg_Main_Pfile(act, modelMenu);
        } else if (model.getAction().equals(Action_Frg_Home)) {
            return GetFrgHome();
        } else if (model.getAction().equals(Action_Frg_CategoryBlog)) {
            return new Frg_Main_CategoryBlog(act);
        } else if (model.getAction().equals(Action_Frg_Webview)) {
            return new Frg_Main_Webview(model.getValue(),model.getType() ,onNavigationState );
        } else if(model.getType().equals(TabbarModel.Action_HOME)){
            return GetFrgHome();
        }
        else if(model.getType().equals(TabbarModel.Action_CATEGORY)){
            return GetFrgCategory();
        }
        else if(model.getType().equals(TabbarModel.Action_SERACH)){
            return GetFrgSearch(modelMenu);
        }
        else if(model.getType().equals(TabbarModel.Action_PROFILE)){
            return new Frg_Main_Pfile(act, modelMenu);
        }

        return new Fragment();
    }

    /**
     * Fixed at four slots, matching getItem's cases 0 to 3; the basket has no page here.
     */
    @Override
    public int getCount() {
        return 4;
    }
}
