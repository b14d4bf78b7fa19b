/*
 * Serializable holder for a room type's detail: string lists for building and room facilities,
 * icons, images, navigation guide and navigation pictures, an int price, and a StoreRoomDetailItem
 * with room type and building data. The nested item is Serializable too, so the whole object can
 * go through Java serialization provided the assigned lists are serializable.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class StoreRoomDetailInfo implements Serializable {

    private List<String> buildingFacilityList;

    private List<String> iconArray;

    private List<String> imgList;

    /**
     * Set on its own apart from naviPic, so nothing here makes the two lists the same length.
     */
    private List<String> naviGuide;

    private List<String> naviPic;

    /**
     * Int price stored as given. It is not linked to the minPrice held in roomTypeAndBuildingInfo.
     */
    private int price;

    private List<String> roomFacilityList;

    private StoreRoomDetailItem roomTypeAndBuildingInfo;

    public List<String> getBuildingFacilityList() {
        return buildingFacilityList;
    }

    public void setBuildingFacilityList(List<String> buildingFacilityList) {
        this.buildingFacilityList = buildingFacilityList;
    }

    public List<String> getIconArray() {
        return iconArray;
    }

    public void setIconArray(List<String> iconArray) {
        this.iconArray = iconArray;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getNaviGuide() {
        return naviGuide;
    }

    public void setNaviGuide(List<String> naviGuide) {
        this.naviGuide = naviGuide;
    }

    public List<String> getNaviPic() {
        return naviPic;
    }

    public void setNaviPic(List<String> naviPic) {
        this.naviPic = naviPic;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public List<String> getRoomFacilityList() {
        return roomFacilityList;
    }

    public void setRoomFacilityList(List<String> roomFacilityList) {
        this.roomFacilityList = roomFacilityList;
    }

    public StoreRoomDetailItem getRoomTypeAndBuildingInfo() {
        return roomTypeAndBuildingInfo;
    }

    public void setRoomTypeAndBuildingInfo(StoreRoomDetailItem roomTypeAndBuildingInfo) {
        this.roomTypeAndBuildingInfo = roomTypeAndBuildingInfo;
    }
}
