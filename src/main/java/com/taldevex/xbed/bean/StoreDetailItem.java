/*
 * Mutable holder for one hotel's details: address, name, cover image, reminder text, a list of
 * introduction strings and two integer ids, channelHotelId and xbedHotelId. Nothing is validated,
 * and strings and lists stay null and ids stay 0 until their setters run.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class StoreDetailItem {
    private String address;

    private int channelHotelId;

    private String channelHotelName;

    private String coverImage;

    /**
     * The getter returns this same list reference, so edits made through it change this object's
     * data.
     */
    private List<String> introductionList;

    private String reminder;

    private int xbedHotelId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public List<String> getIntroductionList() {
        return introductionList;
    }

    public void setIntroductionList(List<String> introductionList) {
        this.introductionList = introductionList;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public int getXbedHotelId() {
        return xbedHotelId;
    }

    public void setXbedHotelId(int xbedHotelId) {
        this.xbedHotelId = xbedHotelId;
    }
}
