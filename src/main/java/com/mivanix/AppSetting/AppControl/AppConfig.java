/*
 * Answers feature-flag and language questions from two JSON strings held in this class, with no
 * disk or network read. getValue walks a category object and then a boolean key inside APP_CONFIG,
 * and getLangs returns the languages array from LANG_CONFIG. Both reparse their string on every
 * call and fall back to a default when parsing or lookup fails.
 */
package com.mivanix.AppSetting.AppControl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    /**
     * Keys here must match the Features constants exactly, case included, or getValue returns the
     * caller's default instead of the stored flag.
     */
    private static final String APP_CONFIG="{\"features\":{\"F-base-theme\":true,\"F-base-setting\":true,\"F-push\":true,\"F-wp-blog\":true,\"F-app-analytics\":true,\"F-sms-verification\":true,\"F-register\":true,\"F-deep-link\":true,\"F-woo\":true,\"F-woo-order\":true,\"F-woo-product-filter\":true,\"F-google-login\":true,\"F-sms-login\":true,\"F-woo-wallet\":true,\"F-woo-affiliate\":true,\"F-order-scheduling\":false,\"F-multi-domain\":true,\"F-dokan\":true,\"F-qr\":true,\"F-Shiping-Tapin\":true,\"F-ads-revenue\":false,\"F-wp-custome-field\":false,\"F-wp-vip-account\":false,\"F-classipress\":false,\"F-payment-gateway\":true,\"F-multi-lang\":true,\"F-bazar-in-app-purchase\":false,\"F-mayket-in-app-purchase\":false}}";
    private static final String LANG_CONFIG="{\"languages\":[{\"lang\":\"FA\",\"title\":\"EN\",\"rtl\":true,\"calendar\":\"GREGORIAN\",\"is_default\":true}]}";



    public static Boolean getValue(String categoryKey, String featureKey,Boolean defaultValue){
        try {
            // A missing category or key throws JSONException, so the passed default survives:
            // getValue("features", "F-x", false) gives false, while getValue("features",
            // Features.PUSH, false) gives true.
            defaultValue = new JSONObject(APP_CONFIG).getJSONObject(categoryKey).getBoolean(featureKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static  JSONArray getLangs(){
        JSONArray defaultValue = new JSONArray();
        try {
            // On failure the empty array built above is returned, so callers get a list with no
            // languages rather than null.
            defaultValue = new JSONObject(LANG_CONFIG).getJSONArray("languages");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
