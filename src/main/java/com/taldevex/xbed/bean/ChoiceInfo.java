/*
 * Carries what is shown for one room offered as a choice: descriptive text, prices, grades and a
 * collected flag, each filled through its own setter. Identity is the roomId alone, so list
 * lookups and hash collections treat entries for the same room as one, whatever their price or
 * flag.
 */
package com.taldevex.xbed.bean;

public class ChoiceInfo {
    private int rentType;
    private int roomId;
    private String coverPic;
    private String houseType;
    private int price;
    private String roomName;
    /**
     * The grades are boxed Double, so a missing grade stays null rather than 0.0. Callers that
     * unbox them need to check for null first.
     */
    private Double roomGrade;
    private Double cleanGrade;
    private int liveCount;
    /**
     * Equality ignores this flag, so calling setCollected on an entry already held in a collection
     * keeps it findable there.
     */
    private boolean collected;

    /**
     * totalPrice is kept apart from price and is never derived from it here. Each one holds only
     * what its own setter was given.
     */
    private int totalPrice;

    public String getCoverPic() {
        return coverPic;
    }

    public String getHouseType() {
        return houseType;
    }

    /**
     * Only roomId is compared, so two entries for the same room with different prices or grades
     * are equal, and contains or remove on a list matches either one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChoiceInfo that = (ChoiceInfo) o;

        return roomId == that.roomId;

    }

    /**
     * Returns roomId as the hash so it agrees with equals. Changing roomId after the object is
     * inside a hash collection breaks lookup.
     */
    @Override
    public int hashCode() {
        return roomId;
    }

    public Double getCleanGrade() {
        return cleanGrade;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public int getPrice() {
        return price;
    }

    public int getRentType() {
        return rentType;
    }

    public Double getRoomGrade() {
        return roomGrade;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCleanGrade(Double cleanGrade) {
        this.cleanGrade = cleanGrade;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setRoomGrade(Double roomGrade) {
        this.roomGrade = roomGrade;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
