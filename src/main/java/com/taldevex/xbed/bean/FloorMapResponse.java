/*
 * Wraps a FloorMapInfo payload under data, on top of the fields BaseResponse carries.
 */
package com.taldevex.xbed.bean;

public class FloorMapResponse extends BaseResponse{
    private FloorMapInfo data;

    public FloorMapInfo getData() {
        return data;
    }

    public void setData(FloorMapInfo data) {
        this.data = data;
    }
}
