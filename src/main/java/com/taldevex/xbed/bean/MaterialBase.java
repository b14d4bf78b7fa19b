/*
 * Holds one url string, null until set; nothing here validates it.
 */
package com.taldevex.xbed.bean;

public class MaterialBase {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
