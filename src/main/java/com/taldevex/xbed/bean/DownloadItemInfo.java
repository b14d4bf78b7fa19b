/*
 * Serializable snapshot of one download: total and downloaded sizes as longs, a speed kept as
 * text, an int state code and the source URL. The accessors store values unchanged, so nothing
 * keeps downloadedSize at or below totalSize. Code that divides downloadedSize by totalSize to get
 * a progress fraction must handle a totalSize of zero.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class DownloadItemInfo implements Serializable{
    private long totalSize;
    private long downloadedSize;
    private String downloadSpeed;
    private int downloadState;
    private String downloadUrl;

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
