package com.taldevex.xbed.bean;

/**
 * A home banner as the server sends it ({id, name, picPath, url}); the banner widget shows picPath.
 */
public class BannerItem {

    private String picPath;

    public String getPicPath() {
        return picPath;
    }
}
