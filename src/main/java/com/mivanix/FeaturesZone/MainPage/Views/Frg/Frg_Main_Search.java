/*
 * Stacks a search box over a result list; the keyboard action runs Search, which fetches products
 * for the box text and replaces the list with the returned names. GetLink and GetNames hold the
 * endpoint and the reply format. Back empties both box and list.
 */
package com.mivanix.FeaturesZone.MainPage.Views.Frg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mivanix.API.FetchData;
import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.App_Setting;
import com.mivanix.aftab8.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Product search: a query box and the names of the matches.
 */
public class Frg_Main_Search extends Fragment {
    /**
     * Set in onCreateView, so GetLink and Search work only after the view exists.
     */
    Context ctx;
    EditText edt_search;
    ArrayAdapter<String> adp;

    /**
     * modelMenu is not used.
     */
    public Frg_Main_Search(App_Setting.modelMenu modelMenu) {
    }

    String GetLink(String query) {
        return LinkMaker.getProductSearch(ctx, query);
    }

    List<String> GetNames(String body) throws JSONException {
        List<String> lst = new ArrayList<>();
        JSONArray arr = new JSONArray(body);
        // An item without name throws, and the whole reply is dropped.
        for (int i = 0; i < arr.length(); i++) lst.add(arr.getJSONObject(i).getString("name"));
        return lst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ctx = inflater.getContext();
        LinearLayout ln_main = new LinearLayout(ctx);
        ln_main.setOrientation(LinearLayout.VERTICAL);
        edt_search = new EditText(ctx);
        edt_search.setHint(R.string.search_hint);
        edt_search.setSingleLine();
        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Any editor action starts a search; returning true marks it handled.
        edt_search.setOnEditorActionListener((v, actionId, event) -> {
            Search();
            return true;
        });
        ListView lv = new ListView(ctx);
        adp = new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1);
        lv.setAdapter(adp);
        ln_main.addView(edt_search);
        ln_main.addView(lv);
        return ln_main;
    }

    void Search() {
        FetchData fd = new FetchData(ctx);
        fd.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String result) {
                // Cleared before parsing, so a reply that fails to parse leaves the list empty.
                adp.clear();
                try {
                    adp.addAll(GetNames(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception error) {
            }
        });
        // The query is read when the action fires; an empty box sends an empty search value.
        fd.excute(GetLink(edt_search.getText().toString()));
    }

    public void onBackPressed() {
        edt_search.setText("");
        adp.clear();
    }
}
