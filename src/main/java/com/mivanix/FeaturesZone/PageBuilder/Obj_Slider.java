/*
 * Immutable slider entry holding a title, picture address, action code and value, set once and
 * only read through getters.
 */
package com.mivanix.FeaturesZone.PageBuilder;

public class Obj_Slider {
    private final String title, pic, value;
    private final int action;

    /**
     * The arguments come as title, pic, action, value, with the int action before value.
     */
    public Obj_Slider(String title, String pic, int action, String value) {
        this.title = title;
        this.pic = pic;
        this.action = action;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }
}
