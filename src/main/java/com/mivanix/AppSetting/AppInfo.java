/*
 * Reports device and app identity: the OS release string, a fixed app version string, and an
 * install id kept in Pref storage.
 */
package com.mivanix.AppSetting;

import android.content.Context;

import com.mivanix.AppSetting.pref.Pref;

import java.util.UUID;

public class AppInfo {

    Context myContext;

    public AppInfo(Context context) {
        myContext = context;
    }

    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getInstallId() {
        String installKey="INSTALL-ID";
        String id = new Pref(myContext).GetValue(installKey, "");
        // An empty stored value means no id yet, so a random UUID is made and saved; later calls
        // return that same value until the preference is cleared.
        if (id.equals("")) {
            id = UUID.randomUUID().toString();
            new Pref(myContext).SetValue(installKey, id);
        }

        return id;
    }


    public String getAppVersion() {
        return "8.3.0-1";
    }
}
