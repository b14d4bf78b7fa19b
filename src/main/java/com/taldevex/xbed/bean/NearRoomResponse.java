/*
 * Response type that adds a list of NearRoomData entries, in its data field, to what BaseResponse
 * carries.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class NearRoomResponse extends BaseResponse{

    private List<NearRoomData> data;

    public List<NearRoomData> getData() {
        return data;
    }

    public void setData(List<NearRoomData> data) {
        this.data = data;
    }
}
