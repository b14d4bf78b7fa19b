/*
 * Holds descriptive data about one app: display name, package name, version name and code, file
 * path, a size text and an icon Drawable, plus appVersionId, a numeric size and op. String fields
 * start as empty strings. The class is a plain mutable holder and does not implement Serializable.
 */
package com.taldevex.xbed.bean;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private String         mAppName        = "";
    private String         mPackageName    = "";
    private String         mVersionName    = "";
    private String         mAppPath        = "";
    private String         mAppSize        = "";
    private int            mVersionCode    = 0;
    private Drawable       mAppIcon        = null;
    private int            appVersionId;
    /**
     * Kept separately from mAppSize; setting either one leaves the other unchanged.
     */
    private long            size;
    private int             op;

    public Drawable getAppIcon() {
        return mAppIcon;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAppPath() {
        return mAppPath;
    }

    public String getAppSize() {
        return mAppSize;
    }

    public int getAppVersionId() {
        return appVersionId;
    }

    public int getOp() {
        return op;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public long getSize() {
        return size;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    /**
     * Only this string getter maps null to an empty string; the others return null if their setter
     * was given null.
     */
    public String getVersionName() {
        return mVersionName == null ? "" : mVersionName;
    }

    /**
     * Stores the Drawable reference itself, so the icon object is shared with the caller.
     */
    public void setAppIcon(Drawable mAppIcon) {
        this.mAppIcon = mAppIcon;
    }

    public void setAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public void setAppPath(String mAppPath) {
        this.mAppPath = mAppPath;
    }

    public void setAppSize(String mAppSize) {
        this.mAppSize = mAppSize;
    }

    public void setAppVersionId(int appVersionId) {
        this.appVersionId = appVersionId;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVersionCode(int mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public void setVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }
}
