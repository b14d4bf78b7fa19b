/*
 * Tour list entry holding a title, a cover picture path, a creation time, a city, a source and a
 * url. Each value is kept exactly as set, with no checks.
 */
package com.taldevex.xbed.bean;

public class TourListItem {
    private String title;
    private String coverPicPath;
    /**
     * A long that reads 0 when unset; this class does not fix its unit.
     */
    private long createDate;
    private String city;
    /**
     * An int source that reads 0 when unset; its values are not interpreted here.
     */
    private int source;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPicPath() {
        return coverPicPath;
    }

    public void setCoverPicPath(String coverPicPath) {
        this.coverPicPath = coverPicPath;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
