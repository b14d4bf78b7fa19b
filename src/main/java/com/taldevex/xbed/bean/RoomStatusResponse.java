/*
 * Response wrapper whose data field is a list of CalendarItemInfo rather than a single object.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RoomStatusResponse extends BaseResponse {
    private List<CalendarItemInfo> data;

    public List<CalendarItemInfo> getData() {
        return data;
    }

    public void setData(List<CalendarItemInfo> data) {
        this.data = data;
    }
}
