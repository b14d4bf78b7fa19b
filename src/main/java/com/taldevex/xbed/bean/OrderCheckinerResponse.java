/*
 * Response type that adds a list of OrderCheckinerInfo entries to what BaseResponse carries, under
 * the field retval rather than data.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class OrderCheckinerResponse extends BaseResponse{

    /**
     * 房客备选列表
     */
    private List<OrderCheckinerInfo> retval;
    
    public List<OrderCheckinerInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<OrderCheckinerInfo> retval) {
        this.retval = retval;
    }
}
