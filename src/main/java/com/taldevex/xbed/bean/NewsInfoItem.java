/*
 * Mutable record for one message: check-in id, content, description, message id, order number,
 * type and creation time. Every getter returns its field as set, with no conversion or defaults.
 */
package com.taldevex.xbed.bean;

/**
 * No equals or hashCode is declared, so two items with the same msgId are still different objects
 * to collections and comparisons.
 */
public class NewsInfoItem{

    /**
    * 入住ID
    */
    private int checkinId;

    /**
    * 消息内容 
    */
    private String content;

    /**
    * 创建时间
    */
    private long createTime;

    /**
    * 消息描述
    */
    private String desc;

    /**
    * 消息ID
    */
    private int msgId;

    /**
    * 订单号
    */
    private String orderNo;

    /**
    * 消息类型
    */
    private int type;

    public void setCheckinId(int checkinId){
    this.checkinId=checkinId;
    }
    public int getCheckinId(){
    return checkinId;
    }
    public void setContent(String content){
    this.content=content;
    }
    public String getContent(){
    return content;
    }
    /**
     * createTime is stored and returned as a raw long, and this class does no formatting of it.
     */
    public void setCreateTime(long createTime){
    this.createTime=createTime;
    }
    public long getCreateTime(){
    return createTime;
    }
    public void setDesc(String desc){
    this.desc=desc;
    }
    public String getDesc(){
    return desc;
    }
    public void setMsgId(int msgId){
    this.msgId=msgId;
    }
    public int getMsgId(){
    return msgId;
    }
    public void setOrderNo(String orderNo){
    this.orderNo=orderNo;
    }
    public String getOrderNo(){
    return orderNo;
    }
    public void setType(int type){
    this.type=type;
    }
    public int getType(){
    return type;
    }

}
