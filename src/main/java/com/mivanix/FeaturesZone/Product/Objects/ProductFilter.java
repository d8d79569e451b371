package com.mivanix.FeaturesZone.Product.Objects;

import android.text.TextUtils;

import java.util.List;

public class ProductFilter {
    public String sort;
    public int count;
    public String cat_slug, tag_slug;
    public String include;

    /**
     * Keeps the ids joined with "," in include; a null list leaves include unset.
     */
    public void set_pids(List<Integer> ids) {
        if (ids != null) {
            include = TextUtils.join(",", ids);
        }
    }
}
