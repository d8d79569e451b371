/*
 * Immutable tab entry with type, title, url, action and value strings. The Action_ constants are
 * values of type, matched by MainTabbar.getItem, while action holds the numeric code that
 * TabbarActionManager runs.
 */
package com.mivanix.FeaturesZone.Tabbar;

/**
 * One entry of the bottom tab menu; url is its icon.
 */
public class TabbarModel {
    public static final String Action_HOME = "home";
    public static final String Action_CATEGORY = "category";
    public static final String Action_BASKET = "basket";
    public static final String Action_SERACH = "search";
    public static final String Action_PROFILE = "profile";

    /**
     * action stays a string here and is only parsed as a number when run.
     */
    String type, title, url, action, value;

    public TabbarModel(String type, String title, String url, String action, String value) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.action = action;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }
}
