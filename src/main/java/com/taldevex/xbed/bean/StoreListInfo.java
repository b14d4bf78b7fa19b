/*
 * Page of StoreRoomItem entries plus a totalPages count and an int isEmptyCity flag. All three are
 * stored as given, and the count is not computed from the list.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class StoreListInfo {

    private int totalPages;

    private int isEmptyCity;

    private List<StoreRoomItem> channelHotelList;



    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getIsEmptyCity() {
        return isEmptyCity;
    }

    public void setIsEmptyCity(int isEmptyCity) {
        this.isEmptyCity = isEmptyCity;
    }

    public List<StoreRoomItem> getChannelHotelList() {
        return channelHotelList;
    }

    public void setChannelHotelList(List<StoreRoomItem> channelHotelList) {
        this.channelHotelList = channelHotelList;
    }
}
