/*
 * Aggregate for one order's details: check-in data, the lodger list, contact phone, evaluation and
 * overdue data, payment, room info, share link and several int codes. OrderDetailResponse carries
 * one of these as its data. Getters return fields as stored, except getContactPhone, which turns
 * null into "".
 */
package com.taldevex.xbed.bean;

import java.util.List;

/**
 * Nested objects and lists are held by reference and start as null, so callers must check them
 * before use.
 */
public class OrderDetailInfo{

    /**
    * 订单出入住数据
    */
    private CheckinOrderInfo checkinOrderInfo;

    /**
    * 入住人列表数据
    */
    private List<CheckinerInfo> checkinerList;

    /**
    * 入住人类型
    */
    private int checkinerType;

    /**
    * 联系电话
    */
    private String contactPhone;

    /**
    * 当前时间
    */
    private long currentTime;

    /**
    * 已评价数据
    */
    private EvaluatedInfo evaluated;

    /**
     * infoId is a plain int with accessors and no other use in this class, and it reads 0 when
     * unset.
     */
    private int infoId;

    /**
    * 是否套餐订单
    */
    private int isPackage;

    /**
    * 逾期数据
    */
    private OverdueInfo overdue;

    /**
    * 支付信息
    */
    private PayInfo payInfo;

    /**
    * 租住类型
    */
    private int rentType;

    /**
    * 房间信息
    */
    private OrderDetailRoomInfo roomInfo;

    /**
    * 分享链接
    */
    private String shareUrl;

    /**
    * 订单来源
    */
    private int source;

    /**
    * 订单类型
    */
    private int type;

    /**
    * 待评数据
    */
    private WaitEvaluation waitEvaluate;

    public void setCheckinOrderInfo(CheckinOrderInfo checkinOrderInfo){
        this.checkinOrderInfo=checkinOrderInfo;
    }
    public CheckinOrderInfo getCheckinOrderInfo(){
        return checkinOrderInfo;
    }
    public void setCheckinerList(List<CheckinerInfo> checkinerList){
        this.checkinerList=checkinerList;
    }
    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<CheckinerInfo> getCheckinerList(){
        return checkinerList;
    }
    public void setCheckinerType(int checkinerType){
        this.checkinerType=checkinerType;
    }
    public int getCheckinerType(){
        return checkinerType;
    }
    public void setContactPhone(String contactPhone){
        this.contactPhone=contactPhone;
    }
    public String getContactPhone(){
        // Only this getter substitutes a default: null becomes "", while an empty or filled string
        // passes through.
        return contactPhone == null ? "" :contactPhone;
    }
    public void setCurrentTime(long currentTime){
        this.currentTime=currentTime;
    }
    /**
     * currentTime is a raw long, and this class neither compares nor converts it against any other
     * time it holds.
     */
    public long getCurrentTime(){
        return currentTime;
    }
    public void setEvaluated(EvaluatedInfo evaluated){
        this.evaluated=evaluated;
    }
    public EvaluatedInfo getEvaluated(){
        return evaluated;
    }
    public void setInfoId(int infoId){
        this.infoId=infoId;
    }
    public int getInfoId(){
        return infoId;
    }
    /**
     * isPackage and the other int codes (checkinerType, rentType, source, type) are raw numbers
     * with no named values in this class.
     */
    public void setIsPackage(int isPackage){
        this.isPackage=isPackage;
    }
    public int getIsPackage(){
        return isPackage;
    }
    public void setOverdue(OverdueInfo overdue){
        this.overdue=overdue;
    }
    public OverdueInfo getOverdue(){
        return overdue;
    }
    public void setPayInfo(PayInfo payInfo){
        this.payInfo=payInfo;
    }
    public PayInfo getPayInfo(){
        return payInfo;
    }
    public void setRentType(int rentType){
        this.rentType=rentType;
    }
    public int getRentType(){
        return rentType;
    }
    public void setRoomInfo(OrderDetailRoomInfo roomInfo){
        this.roomInfo=roomInfo;
    }
    public OrderDetailRoomInfo getRoomInfo(){
        return roomInfo;
    }
    public void setShareUrl(String shareUrl){
        this.shareUrl=shareUrl;
    }
    public String getShareUrl(){
        return shareUrl;
    }
    public void setSource(int source){
        this.source=source;
    }
    public int getSource(){
        return source;
    }
    public void setType(int type){
        this.type=type;
    }
    public int getType(){
        return type;
    }
    public void setWaitEvaluate(WaitEvaluation waitEvaluate){
        this.waitEvaluate=waitEvaluate;
    }
    public WaitEvaluation getWaitEvaluate(){
        return waitEvaluate;
    }

}
