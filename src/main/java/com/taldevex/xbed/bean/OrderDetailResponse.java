/*
 * Response type that adds one OrderDetailInfo object, in its data field, to what BaseResponse
 * carries.
 */
package com.taldevex.xbed.bean;

public class OrderDetailResponse extends BaseResponse{

    /**
    * 订单详情主数据
    */
    private OrderDetailInfo data;

    public void setData(OrderDetailInfo data){
        this.data=data;
    }
    public OrderDetailInfo getData(){
        return data;
    }

}
