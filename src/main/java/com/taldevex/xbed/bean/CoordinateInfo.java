/*
 * Holds one stored map coordinate for a room: latitude and longitude as doubles, the map type they
 * belong to, the coordinate's own id, and creation and modification times as longs.
 */
package com.taldevex.xbed.bean;

/**
 * @description 坐标实体
 */

public class CoordinateInfo {

    private double longitude;
    private int roomId;
    /**
     * Both times are plain longs that are never formatted or compared here, so their unit is
     * whatever the code filling them uses.
     */
    private long modiDate;
    private double latitude;
    /**
     * The map type is a free string, and nothing here converts latitude or longitude between map
     * types.
     */
    private String mapType;
    private int coorId;
    private long createDate;

    public int getCoorId() {
        return coorId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMapType() {
        return mapType;
    }

    public long getModiDate() {
        return modiDate;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setCoorId(int coorId) {
        this.coorId = coorId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public void setModiDate(long modiDate) {
        this.modiDate = modiDate;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
