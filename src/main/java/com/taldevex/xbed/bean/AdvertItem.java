/*
 * Plain holder for an advert entry: a name, a picture path and a small picture path. Each is a
 * string, read and written through its own getter and setter.
 */
package com.taldevex.xbed.bean;

public class AdvertItem {
    private String name;
    private String picPath;
    private String smallPicPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getSmallPicPath() {
        return smallPicPath;
    }

    public void setSmallPicPath(String smallPicPath) {
        this.smallPicPath = smallPicPath;
    }
}
