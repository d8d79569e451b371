/*
 * Plain holder for one page-builder button: title, value, type and img.
 */
package com.mivanix.FeaturesZone.PageBuilder.Elements.ButtonsList;

public class ObjPBEButton {
    public String title, value, type, img;
}
