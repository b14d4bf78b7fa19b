/*
 * Details of one check-in order: order number, room and check-in ids, nights stayed, a lock flag
 * and code, check-in and check-out times, a system time, and a list of OrderInfos. Every value is
 * stored as given, and none is derived from another.
 */
package com.taldevex.xbed.bean;

import java.util.List;

/**
 * 订单相关（继承族） ——详细订单信息
 */

public class CheckinOrderInfo {
    /**
     * 入住天数
     */
    private int overstay;
    /**
     * 房源Id
     */
    private int roomId;
    /**
     * 订单信息列表
     */
    private List<OrderInfos> infos;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 入住Id
     */
    private int checkinId;
    /**
     * 开锁密码
     */
    private String openPwd;
    /**
     * 是否有锁
     */
    private boolean hasLock;
    /**
     * 入住日期
     */
    private long checkinDate;
    /**
     * 退房日期
     */
    private long checkoutDate;
    /**
     * 系统时间
     */
    private long systemTime;

    /**
     * The three times are longs whose unit is not fixed here; compare checkinDate and checkoutDate
     * with systemTime only when all three use the same unit.
     */
    public long getCheckinDate() {
        return checkinDate;
    }

    public int getCheckinId() {
        return checkinId;
    }

    public long getCheckoutDate() {
        return checkoutDate;
    }

    /**
     * Returns the stored list itself, which is null until setInfos runs.
     */
    public List<OrderInfos> getInfos() {
        return infos;
    }

    /**
     * Kept separately from hasLock, so a value can be present whatever hasLock says.
     */
    public String getOpenPwd() {
        return openPwd;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Stored independently of checkinDate and checkoutDate; setting the dates does not update it.
     */
    public int getOverstay() {
        return overstay;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public boolean isHasLock() {
        return hasLock;
    }

    public void setCheckinDate(long checkinDate) {
        this.checkinDate = checkinDate;
    }

    public void setCheckinId(int checkinId) {
        this.checkinId = checkinId;
    }

    public void setCheckoutDate(long checkoutDate) {
        this.checkoutDate = checkoutDate;
    }

    public void setHasLock(boolean hasLock) {
        this.hasLock = hasLock;
    }

    public void setInfos(List<OrderInfos> infos) {
        this.infos = infos;
    }

    public void setOpenPwd(String openPwd) {
        this.openPwd = openPwd;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOverstay(int overstay) {
        this.overstay = overstay;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
