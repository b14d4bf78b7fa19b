/*
 * Holds one hotel entry from a paged hotel list: its id, name, cover image, district, price, a
 * booking flag, several int status values and a room type count. Identity rests on channelHotelId
 * alone. equals and hashCode both read only that id, so two items with the same id but different
 * prices or names count as equal and collapse to one entry in a HashSet or a HashMap key set.
 */
package com.taldevex.xbed.bean;

public class StoreRoomItem {

    private int channelHotelId;
    private String channelHotelName;
    private String coverImage;
    private String district;
    private int price;
    private boolean canBook;
    private int isLowStorage;
    private int isFull;

    private int roomTypeCount;

    public int getChannelHotelId() {
        return channelHotelId;
    }

    public void setChannelHotelId(int channelHotelId) {
        this.channelHotelId = channelHotelId;
    }

    public String getChannelHotelName() {
        return channelHotelName;
    }

    public void setChannelHotelName(String channelHotelName) {
        this.channelHotelName = channelHotelName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isCanBook() {
        return canBook;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
    }

    public int getIsLowStorage() {
        return isLowStorage;
    }

    public void setIsLowStorage(int isLowStorage) {
        this.isLowStorage = isLowStorage;
    }

    public int getIsFull() {
        return isFull;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public int getRoomTypeCount() {
        return roomTypeCount;
    }

    public void setRoomTypeCount(int roomTypeCount) {
        this.roomTypeCount = roomTypeCount;
    }

    @Override
    public int hashCode() {
        return channelHotelId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreRoomItem that = (StoreRoomItem) o;

        return channelHotelId == that.channelHotelId;

    }
}
