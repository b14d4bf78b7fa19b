/*
 * Generic response holding data of any type T, null until set.
 */
package com.taldevex.xbed.bean;

public class NewBaseResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
