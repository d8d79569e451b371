/*
 * Requests the settings link once on create; success and failure both end in goMain, which opens
 * Act_NavigationButtomDesign2 and finishes the splash so Back does not return to it.
 */
package com.mivanix.FeaturesZone.MainPage.Views;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivanix.API.FetchData;
import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.pref.Pref;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start screen: stores the shop's settings JSON as pref_jsonsetting and each top-level string
 * under its own key, then opens the main screen; offline it goes on with what is stored.
 */
public class Act_Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pref pref = new Pref(this);
        FetchData fd = new FetchData(this);
        fd.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // The raw text is stored only after it parses as an object, so a bad reply
                    // keeps the previously stored copy.
                    pref.SetValue("pref_jsonsetting", result);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // Numbers, booleans, arrays and nested objects get no key of their own:
                        // with {"a":"b","n":5} only a is stored, and n stays in pref_jsonsetting.
                        if (json.get(key) instanceof String) pref.SetValue(key, json.getString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse error, so the app always moves on.
                goMain();
            }

            @Override
            public void onError(Exception error) {
                goMain();
            }
        });
        fd.excute(LinkMaker.getSetting(this));
    }

    private void goMain() {
        startActivity(new Intent(this, Act_NavigationButtomDesign2.class));
        finish();
    }
}
