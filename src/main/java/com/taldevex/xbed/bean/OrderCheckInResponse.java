/*
 * Response type that adds one OrderCheckListInfo object, in its data field, to what BaseResponse
 * carries.
 */
package com.taldevex.xbed.bean;

public class OrderCheckInResponse extends BaseResponse{

    private OrderCheckListInfo data;

    public OrderCheckListInfo getData() {
        return data;
    }

    public void setData(OrderCheckListInfo data) {
        this.data = data;
    }
}
