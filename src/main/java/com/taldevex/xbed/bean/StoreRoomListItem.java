/*
 * Holds a list of StoreRoomTypeInfo entries under result. The list is stored and returned as
 * given, and it stays null until set.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class StoreRoomListItem {
    private List<StoreRoomTypeInfo> result;

    public List<StoreRoomTypeInfo> getResult() {
        return result;
    }

    public void setResult(List<StoreRoomTypeInfo> result) {
        this.result = result;
    }
}
