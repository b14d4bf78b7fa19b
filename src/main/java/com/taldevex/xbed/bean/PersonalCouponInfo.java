/*
 * Holds one coupon card a user has obtained. It has about two dozen fields covering identity
 * (cardId, code, userId, orderNo), status (cardStat, stat, lockCard), a validity window (begin,
 * end and destroy timestamps), amounts (discount, discountPrice, leastCost, maxCost, totalPrice,
 * reduceCost) and text (title, description, remark, type, exchangeType). Every member is a plain
 * getter or setter. No rule links the fields: nothing checks that the timestamps are in order or
 * that the amounts are consistent, so any such rule has to be enforced by whoever fills in or
 * reads the object.
 */
package com.taldevex.xbed.bean;

/**
 * description: 个人获取的卡券列表的信息
 */
public class PersonalCouponInfo {

    /**
     * cardId is a String while userId is an int; ids in this class are not stored as one type.
     */
    private String cardId;
    /**
     * cardStat is a String, stored apart from the int field stat; the two are separate fields and
     * nothing keeps them in step.
     */
    private String cardStat;
    /**
     * 开始时间
     */
    private long beginTimestamp;
    /**
     * 优惠券code
     */
    private String code;
    /**
     * 优惠卷类型
     */
    private int couponCardType;
    /**
     * description is a free string, null until set.
     */
    private String description;
    /**
     * 销毁时间
     */
    private long destroyTimestamp;
    /**
     * 折扣
     */
    private int discount;
    /**
     * 优惠券面值
     */
    private int discountPrice;
    /**
     * 结束时间
     */
    private long endTimestamp;
    /**
     * 兑换数量
     */
    private int exchangeNumber;
    /**
     * 兑换方式
     */
    private String exchangeType;
    /**
     * leastCost and maxCost are ints stored as given; nothing checks that leastCost is at most
     * maxCost.
     */
    private int leastCost;
    /**
     * 锁卡类型
     */
    private int lockCard;
    private int maxCost;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * otherUse is a free string and no code here gives meaning to it.
     */
    private String otherUse;
    /**
     * reduceCost is a String, while the other amounts in this class are ints, so any arithmetic on
     * it needs a parse first.
     */
    private String reduceCost;
    /**
     * 说明
     */
    private String remark;
    /**
     * 当前优惠券的状态
     */
    private int stat;
    /**
     * 标题
     */
    private String title;
    /**
     * 原价
     */
    private int totalPrice;
    /**
     * 类型
     */
    private String type;
    /**
     * 用户ID
     */
    private int userId;

    /**
     * The timestamp getters return longs exactly as stored, with no unit conversion.
     */
    public long getBeginTimestamp() {
        return beginTimestamp;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardStat() {
        return cardStat;
    }

    public String getCode() {
        return code;
    }

    public int getCouponCardType() {
        return couponCardType;
    }

    public String getDescription() {
        return description;
    }

    public long getDestroyTimestamp() {
        return destroyTimestamp;
    }

    public int getDiscount() {
        return discount;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Nothing checks that endTimestamp is after beginTimestamp, or how destroyTimestamp relates to
     * either.
     */
    public long getEndTimestamp() {
        return endTimestamp;
    }

    public int getExchangeNumber() {
        return exchangeNumber;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public int getLeastCost() {
        return leastCost;
    }

    /**
     * lockCard is an int code returned unchanged; no code here decides what each value means.
     */
    public int getLockCard() {
        return lockCard;
    }

    public int getMaxCost() {
        return maxCost;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOtherUse() {
        return otherUse;
    }

    public String getReduceCost() {
        return reduceCost;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * stat is returned as the raw int, and no code here compares it with cardStat.
     */
    public int getStat() {
        return stat;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setBeginTimestamp(long beginTimestamp) {
        this.beginTimestamp = beginTimestamp;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardStat(String cardStat) {
        this.cardStat = cardStat;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponCardType(int couponCardType) {
        this.couponCardType = couponCardType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestroyTimestamp(long destroyTimestamp) {
        this.destroyTimestamp = destroyTimestamp;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * The stored end time may be earlier than the begin time; setEndTimestamp does not check.
     */
    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setExchangeNumber(int exchangeNumber) {
        this.exchangeNumber = exchangeNumber;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setLeastCost(int leastCost) {
        this.leastCost = leastCost;
    }

    public void setLockCard(int lockCard) {
        this.lockCard = lockCard;
    }

    public void setMaxCost(int maxCost) {
        this.maxCost = maxCost;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOtherUse(String otherUse) {
        this.otherUse = otherUse;
    }

    /**
     * The value is stored as text, unchanged, so a non-numeric string is accepted.
     */
    public void setReduceCost(String reduceCost) {
        this.reduceCost = reduceCost;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
