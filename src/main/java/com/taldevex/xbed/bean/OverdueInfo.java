/*
 * Wraps a list of NearRoomItem values, which is null until setNearRoomList is called.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class OverdueInfo {
    private List<NearRoomItem> nearRoomList;

    public List<NearRoomItem> getNearRoomList() {
        return nearRoomList;
    }

    public void setNearRoomList(List<NearRoomItem> nearRoomList) {
        this.nearRoomList = nearRoomList;
    }
}
