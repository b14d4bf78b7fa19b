/*
 * Describes a room for list display: address, name, district, icon, pictures, prices, rent type,
 * id and trading area, plus a collected flag. Gson annotations let the same class read two JSON
 * shapes, one keyed by room and one keyed by room type, by accepting alternate keys for the
 * address, the name and the id.
 */
package com.taldevex.xbed.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomBaseInfo {
    /**
     * Gson reads this field from either custRoomAddr or roomTypeAddr; when serializing, it writes
     * only custRoomAddr.
     */
    @SerializedName(value = "custRoomAddr", alternate = "roomTypeAddr")
    private String custRoomAddr;
    /**
     * The same rule applies here: name is accepted as an alternate key for custRoomName.
     */
    @SerializedName(value = "custRoomName", alternate = "name")
    private String custRoomName;
    private String district;
    private String icon;
    private boolean collected;//是否收藏该房号
    /**
     * A boxed Integer, unlike rentType and roomId, so a missing price stays null, and unboxing it
     * into an int without a check throws NullPointerException.
     */
    private Integer monthPrice;
    private List<PictureInfo> pictures;//房型图片
    private Integer price;
    private int rentType;
    /**
     * roomTypeId is accepted as an alternate key, so a room-type payload lands in this same roomId
     * field.
     */
    @SerializedName(value = "roomId", alternate = "roomTypeId")
    private int roomId;
    private String tradingArea;

    public String getCustRoomAddr() {
        return this.custRoomAddr;
    }

    public String getCustRoomName() {
        return this.custRoomName;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getIcon() {
        return this.icon;
    }

    public Integer getMonthPrice() {
        return this.monthPrice;
    }

    public List<PictureInfo> getPictures() {
        return this.pictures;
    }

    public Integer getPrice() {
        return this.price;
    }

    public int getRentType() {
        return this.rentType;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public String getTradingArea() {
        return this.tradingArea;
    }

    public boolean isCollected() {
        return this.collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCustRoomAddr(String custRoomAddr) {
        this.custRoomAddr = custRoomAddr;
    }

    public void setCustRoomName(String custRoomName) {
        this.custRoomName = custRoomName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMonthPrice(Integer monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setPictures(List<PictureInfo> pictures) {
        this.pictures = pictures;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setTradingArea(String tradingArea) {
        this.tradingArea = tradingArea;
    }
}
