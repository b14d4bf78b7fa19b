/*
 * Extends BaseResponse with a ConfigImagesInfo payload in data, which is null until setData is
 * called.
 */
package com.taldevex.xbed.bean;

public class ConfigImagesResponse extends BaseResponse {
    private ConfigImagesInfo data;

    public ConfigImagesInfo getData() {
        return data;
    }

    public void setData(ConfigImagesInfo data) {
        this.data = data;
    }
}
