/*
 * Mutable holder for one room in a search result: an integer price, an agree count and flag, a
 * lodger count and an id, plus name, description, a cover picture list and a location list. No
 * field is checked or derived, list fields stay null until their setters run, and the getters
 * return the stored references.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class SearchRoomListInfo {

    private int actualPrice;

    private int agreeNum;

    private List<CoverPicInfo> coverPic;

    private String descri;

    /**
     * Held as an int, not a boolean, so any integer set is kept exactly. The underscore also
     * carries into the accessor names getIs_agree and setIs_agree.
     */
    private int is_agree;

    private List<LocateInfo> locate;

    private int lodgerCount;

    private int roomId;

    private String roomName;

    public int getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getAgreeNum() {
        return agreeNum;
    }

    public void setAgreeNum(int agreeNum) {
        this.agreeNum = agreeNum;
    }

    public List<CoverPicInfo> getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(List<CoverPicInfo> coverPic) {
        this.coverPic = coverPic;
    }

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public List<LocateInfo> getLocate() {
        return locate;
    }

    public void setLocate(List<LocateInfo> locate) {
        this.locate = locate;
    }

    public int getLodgerCount() {
        return lodgerCount;
    }

    public void setLodgerCount(int lodgerCount) {
        this.lodgerCount = lodgerCount;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
