/*
 * Mutable holder for one entry in a store collection list: ids, hotel name, city, district, cover
 * image, status, price, room type count and two int flags. Equality and hashing use chainId alone,
 * so entries with the same chainId count as one item in sets and maps and in List.contains or
 * remove, whatever their other fields hold.
 */
package com.taldevex.xbed.bean;

public class StoreCollectionListItem {

    private int chainId;

    private int channelHotelId;

    private String channelHotelName;

    private String city;

    private String coverImage;

    private String district;

    /**
     * Held as an int rather than a boolean, so any value set is kept as is. The same holds for
     * isLowStorage.
     */
    private int isFull;

    private int isLowStorage;

    private int price;

    private int roomTypeCount;

    private String status;

    public int getChainId() {
        return chainId;
    }

    public void setChainId(int chainId) {
        this.chainId = chainId;
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public int getIsFull() {
        return isFull;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public int getIsLowStorage() {
        return isLowStorage;
    }

    public void setIsLowStorage(int isLowStorage) {
        this.isLowStorage = isLowStorage;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRoomTypeCount() {
        return roomTypeCount;
    }

    public void setRoomTypeCount(int roomTypeCount) {
        this.roomTypeCount = roomTypeCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreCollectionListItem that = (StoreCollectionListItem) o;

        return chainId == that.chainId;

    }

    @Override
    public int hashCode() {
        return chainId;
    }
}
