package com.mivanix.FeaturesZone.PageBuilder;

/**
 * A tapped page-builder entry; only its title, value and action code are kept.
 */
public class ObjMainPage {
    private final String title, value;
    private final Long action;

    public ObjMainPage(String title, String pic, String value, Long action, String sort, int count, String description) {
        this.title = title;
        this.value = value;
        this.action = action;
    }

    public Long GetAction() {
        return action;
    }

    public String GetValue() {
        return value;
    }

    public String GetTitle() {
        return title;
    }
}
