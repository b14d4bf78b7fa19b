/*
 * Adds an OrderListInfo payload named data to the fields it inherits from BaseResponse.
 */
package com.taldevex.xbed.bean;

public class OrderResponse extends BaseResponse{
    private OrderListInfo data;

    public OrderListInfo getData() {
        return data;
    }

    public void setData(OrderListInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only data is printed; the method does not call super.toString, so no inherited field
        // appears.
        return "OrderResponse{" +
                "data=" + data +
                '}';
    }
}
