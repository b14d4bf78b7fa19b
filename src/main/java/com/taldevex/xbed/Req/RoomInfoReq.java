/*
 * Serializable room request data: a bed count and a list of service ids. The setter keeps the
 * caller's list itself and the getter returns that same list, so changes are shared.
 */
package com.taldevex.xbed.Req;

import java.io.Serializable;
import java.util.List;

/**
 *  房间数据类
 */
public class RoomInfoReq implements Serializable {
    private int bedCount;
    private List<Integer> servId;     // 服务列表

    public int getBedCount() {
        return bedCount;
    }

    public List<Integer> getServId() {
        return servId;
    }

    public void setBedCount(int bedCount) {
        this.bedCount = bedCount;
    }

    public void setServId(List<Integer> servId) {
        this.servId = servId;
    }
}
