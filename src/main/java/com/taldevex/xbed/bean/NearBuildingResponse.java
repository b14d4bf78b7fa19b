/*
 * Response type that adds a list of FloorMapInfoItem entries, in its data field, to what
 * BaseResponse carries.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class NearBuildingResponse extends BaseResponse{

    private List<FloorMapInfoItem> data;

    public List<FloorMapInfoItem> getData() {
        return data;
    }

    public void setData(List<FloorMapInfoItem> data) {
        this.data = data;
    }
}
