/*
 * Response whose data is a list of RoomItem, stored by reference and null until set.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class MapRoomListResponse extends BaseResponse {
    private List<RoomItem> data;

    public List<RoomItem> getData() {
        return data;
    }

    public void setData(List<RoomItem> data) {
        this.data = data;
    }
}
