/*
 * Plain holder of a post's title, link and image address.
 */
package com.mivanix.FeaturesZone.Wordpress.Objects;

public class ObjPost {
    public String title, link, image;
}
