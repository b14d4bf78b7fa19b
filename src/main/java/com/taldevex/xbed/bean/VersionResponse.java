/*
 * Response whose data is a VersionInfo, null until it is set through setData.
 */
package com.taldevex.xbed.bean;

public class VersionResponse extends BaseResponse {
    private VersionInfo data;

    public VersionInfo getData() {
        return data;
    }

    public void setData(VersionInfo data) {
        this.data = data;
    }
}
