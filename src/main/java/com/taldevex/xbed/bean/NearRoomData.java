/*
 * Mutable record for one nearby room: cover picture, display name, house type, coordinates, guest
 * count, price, two grades, room id and two flags. Each getter returns its field unchanged, so
 * strings stay null when unset. NearRoomResponse carries a list of these as its data.
 */
package com.taldevex.xbed.bean;

public class NearRoomData {
    private String coverPic;
    private String custRoomName;
    private String houseType;
    /**
     * Latitude and longitude are separate doubles that start at 0.0, so an unset location reads as
     * 0,0 rather than as missing.
     */
    private double latitude;
    private int liveCount;
    private double longitude;
    /**
     * Price is a plain int that this class never scales, and unlike NearRoomInfo it builds no
     * price text.
     */
    private int price;
    private double roomCleanGrade;
    private double roomGrade;
    private int roomId;
    /**
     * Both flags are primitive booleans, so a value that was never set reads as false.
     */
    private boolean collected;
    private boolean hasFullView;

    public String getCoverPic() {
        return coverPic;
    }

    public String getCustRoomName() {
        return custRoomName;
    }

    public String getHouseType() {
        return houseType;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPrice() {
        return price;
    }

    public double getRoomCleanGrade() {
        return roomCleanGrade;
    }

    public double getRoomGrade() {
        return roomGrade;
    }

    public int getRoomId() {
        return roomId;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * The getter is named isHasFullView because the is prefix goes in front of the full field
     * name, and bean-style tools read the property as hasFullView.
     */
    public boolean isHasFullView() {
        return hasFullView;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setCustRoomName(String custRoomName) {
        this.custRoomName = custRoomName;
    }

    public void setHasFullView(boolean hasFullView) {
        this.hasFullView = hasFullView;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoomCleanGrade(double roomCleanGrade) {
        this.roomCleanGrade = roomCleanGrade;
    }

    public void setRoomGrade(double roomGrade) {
        this.roomGrade = roomGrade;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
