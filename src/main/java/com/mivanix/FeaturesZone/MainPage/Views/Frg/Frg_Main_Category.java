/*
 * Each level is fetched by Load; the reply replaces the rows and the parallel lists ids and slugs,
 * which stay aligned with the rows by position. A tap loads the tapped id, and that id is pushed
 * only when the level has children, so the stack grows on each descent. onBackPressed pops and
 * reloads the new top. Subclasses change the endpoint and the leaf action through GetLink and
 * OpenCategory.
 */
package com.mivanix.FeaturesZone.MainPage.Views.Frg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mivanix.API.FetchData;
import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.ActionManager;
import com.mivanix.AppSetting.App_Setting;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Shop categories, one level at a time; parentStack holds the opened levels, root (0) first. A
 * category without children opens the shop's page of it.
 */
public class Frg_Main_Category extends Fragment {
    Activity activity;
    /**
     * The constructor pushes 0, so the root is always at the bottom.
     */
    public Stack<Integer> parentStack = new Stack<>();
    ArrayAdapter<String> adp;
    List<Integer> ids = new ArrayList<>();
    List<String> slugs = new ArrayList<>();

    public Frg_Main_Category(Activity activity, App_Setting.modelMenu modelMenu) {
        // modelMenu is not used.
        this(activity);
    }

    public Frg_Main_Category(Activity activity) {
        this.activity = activity;
        parentStack.push(0);
    }

    String GetLink(int parent) {
        return LinkMaker.getProductCategories(activity, parent);
    }

    void OpenCategory(int id, String name) {
        // Looks up the slug by the id's row, which exists because the tap came from the level
        // currently shown.
        new ActionManager(activity).goLink(LinkMaker.getProductCategoryPage(activity, slugs.get(ids.indexOf(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView lv = new ListView(activity);
        adp = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        lv.setAdapter(adp);
        // Passing the row's name marks this as a tap, not a reload.
        lv.setOnItemClickListener((p, v, position, id) -> Load(ids.get(position), adp.getItem(position)));
        // A recreated view shows the level on top of the stack.
        Load(parentStack.peek(), null);
        return lv;
    }

    /**
     * Shows the children of parent; for a tapped category (name not null) with no children, opens
     * it instead.
     */
    void Load(int parent, String name) {
        FetchData fd = new FetchData(activity);
        fd.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String result) {
                try {
                    JSONArray arr = new JSONArray(result);
                    // First loads and back loads pass null, so they always show the level, even
                    // when it is empty.
                    if (name != null) {
                        if (arr.length() == 0) {
                            // On a leaf the shown rows and the stack stay as they were.
                            OpenCategory(parent, name);
                            return;
                        }
                        // Stack [0] and a tap on id 15 with three children gives [0, 15] and three
                        // rows.
                        parentStack.push(parent);
                    }
                    adp.clear();
                    ids.clear();
                    slugs.clear();
                    for (int i = 0; i < arr.length(); i++) {
                        ids.add(arr.getJSONObject(i).getInt("id"));
                        // A category without slug gets an empty string.
                        slugs.add(arr.getJSONObject(i).optString("slug"));
                        adp.add(arr.getJSONObject(i).getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception error) {
            }
        });
        fd.excute(GetLink(parent));
    }

    public void onBackPressed() {
        // With [0, 15], pop leaves [0] and the root level is reloaded.
        parentStack.pop();
        Load(parentStack.peek(), null);
    }
}
