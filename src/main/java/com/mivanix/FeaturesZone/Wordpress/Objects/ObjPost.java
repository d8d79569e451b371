package com.mivanix.FeaturesZone.Wordpress.Objects;

public class ObjPost {
    public int id;
    public String title, link, image, date;
}
