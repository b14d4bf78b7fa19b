/*
 * Response whose data is a boxed Boolean, so it can also be null.
 */
package com.taldevex.xbed.bean;

public class BaseStatusResponse extends BaseResponse {
    private Boolean data;

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
