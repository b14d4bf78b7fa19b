/*
 * Holds an app path string, an int id and an int upgrade value. The class only stores them, so how
 * upgrade is read is left to whatever reads this object.
 */
package com.taldevex.xbed.bean;

public class VersionInfo {

    private String appPath;
    private int id;
    private int upgrade;

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }
}
