/*
 * Represents one room in a list of collected rooms, with grades, prices, location and display
 * text. Two getters derive values instead of just returning a field. getCoverPic appends a fixed
 * image suffix to the picture address. getPriceText builds a per-month or per-night label from the
 * prices and stores it back into priceText. Equality and hashing use roomId only.
 */
package com.taldevex.xbed.bean;

/**
 * @description 收藏的房间
 */

public class CollectRoomItem {

    private float securityGrade;
    private float grade;
    private String houseType;
    /**
     * The boxed prices are unboxed in getPriceText. monthPrice must be non-null before that call,
     * and price must be non-null too whenever monthPrice is 0, or a NullPointerException is
     * thrown.
     */
    private Integer monthPrice;
    private Integer price;
    private String coverPic;
    /**
     * 整租、合租名字
     */
    private String roomTypeName;
    private int rentType;
    /**
     * 主要传达信息：出租类型图标
     */
    private String icon;
    private boolean hasFullView;
    private String roomName;
    private float cleanGrade;
    private float roomGrade;
    /**
     * 空闲人数
     */
    private int liveCount;
    private int roomId;

    /**
     * 出租类型 1 - 整租 & 2 - 合租
     */
    private int flag;

    private String priceText;

    private String city;
    private String district;

    /**
     * 是否已收藏
     */
    private boolean collected = true;

    /**
     * Only roomId is compared, so the same room with a changed collected flag still matches for
     * list contains and remove.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CollectRoomItem that = (CollectRoomItem) o;

        return roomId == that.roomId;

    }

    @Override
    public int hashCode() {
        return roomId;
    }

    public String getCity() {
        return city;
    }

    public float getCleanGrade() {
        return cleanGrade;
    }

    public String getCoverPic() {
        // Appends the fixed suffix ?imageView2/2/w/600 to the stored address, so a.jpg becomes
        // a.jpg?imageView2/2/w/600. A null address gives an empty string rather than null.
        return coverPic == null ? "" : coverPic + "?imageView2/2/w/600";
    }

    public String getDistrict() {
        return district;
    }

    public int getFlag() {
        return flag;
    }

    public float getGrade() {
        return grade;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getIcon() {
        return icon;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public Integer getMonthPrice() {
        return monthPrice;
    }

    public Integer getPrice() {
        return price;
    }

    /**
     * The monthly price takes precedence over the nightly one. A monthPrice of 250000 gives
     * "2500起/月". A monthPrice of 0 with a price of 39900 gives "399起/晚". Integer division drops
     * the remainder, so a price of 39950 also shows 399. If both prices are 0, the previously
     * stored priceText, possibly null, is returned unchanged.
     */
    public String getPriceText() {
        if (getMonthPrice() != 0) {
            priceText = String.format(String.format("%s起/月", getMonthPrice() / 100));
        } else if (getPrice() != 0) {
            priceText = String.format(String.format("%s起/晚", getPrice() / 100));
        }
        return priceText;
    }

    public int getRentType() {
        return rentType;
    }

    public float getRoomGrade() {
        return roomGrade;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public float getSecurityGrade() {
        return securityGrade;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isHasFullView() {
        return hasFullView;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCleanGrade(float cleanGrade) {
        this.cleanGrade = cleanGrade;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setHasFullView(boolean hasFullView) {
        this.hasFullView = hasFullView;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setMonthPrice(Integer monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setRoomGrade(float roomGrade) {
        this.roomGrade = roomGrade;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setSecurityGrade(float securityGrade) {
        this.securityGrade = securityGrade;
    }
}
