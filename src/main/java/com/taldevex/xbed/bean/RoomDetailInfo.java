/*
 * Gathers everything shown for one room: base and addition info, comments, icons, a map image,
 * pictures, services, reminders, a calendar of room statuses, tags, nearby rooms, navigation
 * pictures and a housing estate finding. Every getter returns its field unchanged except
 * getMapScreen, which builds an image URL.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RoomDetailInfo {
    private AdditionInfo addition;
    private BaseInfo baseInfo;
    private CommentInfo comment;
    private String icon;
    private List<String> iconArray;
    private String mapScreen;
    /**
     * pictures and naviPic share the PictureInfo type but are kept as separate lists.
     */
    private List<PictureInfo> pictures;
    private List<String> provServ;
    private List<String> remind;
    private List<CalendarItemInfo> roomStatus;
    private List<String> tag;
    private List<NearRoomInfo> nearRooms;
    private List<PictureInfo> naviPic;
    private HousingEstateFinding finding;

    public AdditionInfo getAddition() {
        return addition;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public CommentInfo getComment() {
        return comment;
    }

    public HousingEstateFinding getFinding() {
        return finding;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getIconArray() {
        return iconArray;
    }

    /**
     * Returns an empty string when mapScreen is null, so callers can load or compare the result
     * without a null check. Otherwise it appends the fixed query suffix ?imageView2/2/w/550 to the
     * stored value, so m.png becomes m.png?imageView2/2/w/550.
     */
    public String getMapScreen() {
        return mapScreen == null ? "" : mapScreen + "?imageView2/2/w/550";
    }

    public List<PictureInfo> getNaviPic() {
        return naviPic;
    }

    public List<NearRoomInfo> getNearRooms() {
        return nearRooms;
    }

    public List<PictureInfo> getPictures() {
        return pictures;
    }

    public List<String> getProvServ() {
        return provServ;
    }

    public List<String> getRemind() {
        return remind;
    }

    public List<CalendarItemInfo> getRoomStatus() {
        return roomStatus;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setAddition(AdditionInfo addition) {
        this.addition = addition;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setComment(CommentInfo comment) {
        this.comment = comment;
    }

    public void setFinding(HousingEstateFinding finding) {
        this.finding = finding;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconArray(List<String> iconArray) {
        this.iconArray = iconArray;
    }

    /**
     * Stores the raw value, and the suffix is added only when reading through getMapScreen.
     * Passing a getMapScreen result back into this setter would therefore make the next read carry
     * the suffix twice.
     */
    public void setMapScreen(String mapScreen) {
        this.mapScreen = mapScreen;
    }

    public void setNaviPic(List<PictureInfo> naviPic) {
        this.naviPic = naviPic;
    }

    public void setNearRooms(List<NearRoomInfo> nearRooms) {
        this.nearRooms = nearRooms;
    }

    public void setPictures(List<PictureInfo> pictures) {
        this.pictures = pictures;
    }

    public void setProvServ(List<String> provServ) {
        this.provServ = provServ;
    }

    public void setRemind(List<String> remind) {
        this.remind = remind;
    }

    public void setRoomStatus(List<CalendarItemInfo> roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
