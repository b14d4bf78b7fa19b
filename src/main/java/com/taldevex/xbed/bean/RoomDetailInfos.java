/*
 * Groups everything a room detail view needs into one object: base info, room detail, comments,
 * facility service, nearby rooms, coordinates and tips. It is filled by Gson, as the
 * @SerializedName annotation shows, and then read back through plain getters. The setters assign
 * references as given, with no checks.
 */
package com.taldevex.xbed.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomDetailInfos {
    private RoomBaseInfo baseInfo;//酒店基本信息
    /**
     * Gson reads this field from either the JSON key "roomDetail" or the key "roomTypeDetail", so
     * both payload shapes fill the same object. When writing JSON, Gson uses "roomDetail".
     */
    @SerializedName(value = "roomDetail", alternate = {"roomTypeDetail"})
    private RoomDetailItem roomDetail;//房型信息
    private RoomComment comment;//评论
    private RoomBuildingService provideServer;//设施详细信息
    /**
     * Stays null when the payload has no nearRooms key, so callers must null-check before
     * iterating.
     */
    private List<NearRoomItem> nearRooms;//周边房源
    private PositionItem position;//坐标经纬度
    private RoomTips tips;//温馨提示

    public RoomBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public RoomComment getComment() {
        return comment;
    }

    public List<NearRoomItem> getNearRooms() {
        return nearRooms;
    }

    public PositionItem getPosition() {
        return position;
    }

    public RoomBuildingService getProvideServer() {
        return provideServer;
    }

    public RoomDetailItem getRoomDetail() {
        return roomDetail;
    }

    public RoomTips getTips() {
        return tips;
    }

    public void setBaseInfo(RoomBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setComment(RoomComment comment) {
        this.comment = comment;
    }

    public void setNearRooms(List<NearRoomItem> nearRooms) {
        this.nearRooms = nearRooms;
    }

    public void setPosition(PositionItem position) {
        this.position = position;
    }

    public void setProvideServer(RoomBuildingService provideServer) {
        this.provideServer = provideServer;
    }

    public void setRoomDetail(RoomDetailItem roomDetail) {
        this.roomDetail = roomDetail;
    }

    public void setTips(RoomTips tips) {
        this.tips = tips;
    }
}
