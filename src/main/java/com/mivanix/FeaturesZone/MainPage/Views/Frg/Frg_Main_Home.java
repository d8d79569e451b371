/*
 * Builds a scroll view whose vertical layout is filled only after the page-builder reply arrives,
 * adding views through AddElement in array order. Scroll direction goes to the navigation callback
 * only when it changes, and Back finishes the hosting activity.
 */
package com.mivanix.FeaturesZone.MainPage.Views.Frg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.mivanix.API.FetchData;
import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.App_Setting;
import com.mivanix.FeaturesZone.Dokan.Adaptors.Adp_listVendor;
import com.mivanix.FeaturesZone.MainPage.Views.Act_NavigationButtom;
import com.mivanix.FeaturesZone.PageBuilder.Elements.PostList.PBE_PostsList;
import com.mivanix.FeaturesZone.PageBuilder.Elements.Slider.PBE_Slider;
import com.mivanix.FeaturesZone.PageBuilder.Elements.VendorList.PBE_DokanList;
import com.mivanix.FeaturesZone.PageBuilder.Elements.storyList.PBStoryList;
import com.mivanix.FeaturesZone.PageBuilder.PBObject;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Page-builder home: one view per element of the shop's page-builder list, in order.
 */
public class Frg_Main_Home extends Fragment {
    Activity activity;
    Act_NavigationButtom.onNavigationState onNavigationState;
    LinearLayout ln_main;
    /**
     * The menu state last reported; starts true, the menu shown.
     */
    boolean isShowMenu = true;

    public Frg_Main_Home(Activity activity, App_Setting.modelMenu modelMenu, Act_NavigationButtom.onNavigationState onNavigationState) {
        // modelMenu is not used.
        this(activity, onNavigationState);
    }

    public Frg_Main_Home(Activity activity, Act_NavigationButtom.onNavigationState onNavigationState) {
        this.activity = activity;
        this.onNavigationState = onNavigationState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView sv = new ScrollView(activity);
        ln_main = new LinearLayout(activity);
        ln_main.setOrientation(LinearLayout.VERTICAL);
        sv.addView(ln_main);
        // scrolling down hides the bottom menu, scrolling up shows it
        sv.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            // y < oldY means scrolling up. With isShowMenu true, a move from 100 to 120 gives
            // false, so MenuFloating(false) is called and stored; further downward moves match the
            // stored value and call nothing.
            if (isShowMenu != y < oldY) onNavigationState.MenuFloating(isShowMenu = y < oldY);
        });
        FetchData fd = new FetchData(activity);
        fd.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String result) {
                try {
                    JSONArray arr = new JSONArray(result);
                    // An element that fails to parse or build ends the loop; the elements before
                    // it stay on screen.
                    for (int i = 0; i < arr.length(); i++) AddElement(new PBObject(arr.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception error) {
            }
        });
        // FetchData delivers on the main thread, so AddElement adds views on the UI thread.
        fd.excute(LinkMaker.getPageBuilder(activity));
        return sv;
    }

    private void AddElement(PBObject pb) throws JSONException {
        // An unknown type adds nothing.
        switch (pb.type) {
            case PBObject.Type_Slider:
                ln_main.addView(new PBE_Slider(activity, pb.getSlider(), getLifecycle()));
                break;
            case PBObject.Type_StoryList:
                ln_main.addView(new PBStoryList(activity, pb.getStoryList()));
                break;
            case PBObject.Type_PostListType1:
            case PBObject.Type_PostListType2:
            case PBObject.Type_PostListType3:
            case PBObject.Type_PostListType4:
                PBE_PostsList postsList = new PBE_PostsList(activity);
                // The style number is the type's offset from Type_PostListType1 plus one, so
                // Type_PostListType1 gives 1.
                postsList.Setup(pb.getPostList().title, pb.getPostList().queryValue, pb.type - PBObject.Type_PostListType1 + 1);
                ln_main.addView(postsList);
                break;
            case PBObject.Type_DokanListType1:
            case PBObject.Type_DokanListType2:
                String pic = pb.getVendorDokan().pic;
                // A null picture becomes an empty string.
                ln_main.addView(new PBE_DokanList(activity, pb.type == PBObject.Type_DokanListType1 ? Adp_listVendor.CELL_TYPE.TYPE1 : Adp_listVendor.CELL_TYPE.TYPE2, pic == null ? "" : pic));
                break;
        }
    }

    public void onBackPressed() {
        // Back on the home page closes the whole activity.
        activity.finish();
    }
}
