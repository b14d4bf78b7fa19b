/*
 * Holds a position tied to roomId: a coordinate id, latitude and longitude as doubles, a map type
 * string and two long date values, each set and read through plain accessors.
 */
package com.taldevex.xbed.bean;

public class LocateInfo {

    private int coorId;

    /**
     * Dates are raw longs with no unit or zone applied here, and both read 0 when unset.
     */
    private long createDate;

    /**
     * Primitive doubles default to 0.0, so an unset position reads as 0.0, 0.0 rather than null.
     */
    private double latitude;

    private double longitude;

    private String mapType;

    private long modiDate;

    private int roomId;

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
