/*
 * Strips HTML tags and decodes entities, so "&amp;" gives "&".
 */
package com.mivanix.Helper;

import android.text.Html;

public class HTMLBuilder {

    public static String ConvertEncodedStrtoString(String s) {
        return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
