/*
 * Holds one advert's id, picture address and target URL.
 */
package com.taldevex.xbed.bean;

public class AdvertItemInfo {
    /**
     * 广告Id
     */
    private int id;
    /**
     * 广告图地址
     */
    private String ad_pic;
    /**
     * 广告跳转URL
     */
    private String ad_url;


    /**
     * Accessor names keep the underscores of ad_pic and ad_url, so bean property names follow
     * them; rename fields and accessors together.
     */
    public String getAd_pic() {
        return ad_pic;
    }

    public String getAd_url() {
        return ad_url;
    }

    public int getId() {
        return id;
    }

    public void setAd_pic(String ad_pic) {
        this.ad_pic = ad_pic;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public void setId(int id) {
        this.id = id;
    }
}
