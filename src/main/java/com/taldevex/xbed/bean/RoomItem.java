/*
 * Represents one room in a list, with price, grades, coordinates and booking flags. Two getters
 * derive their output: getCoverPic adds an image-size query to the cover URL, and getPriceText
 * builds a price label from monthPrice or price. Equality and hashing use roomId alone, so hash
 * collections and list lookups treat two entries with the same id as one room.
 */
package com.taldevex.xbed.bean;

import com.taldevex.xbed.utils.AppConstants;

import java.util.List;

public class RoomItem {
    private boolean canBook;
    private boolean collected;
    private String coverPic;
    private String descri;
    private double grade;
    private String houseType;
    private String icon;
    private List<String> iconArray;
    private int liveCount;
    /**
     * monthPrice and price are boxed Integers so that null means "no price", which getPriceText
     * relies on to pick a label.
     */
    private Integer monthPrice;
    private Integer price;
    private String priceText;
    private int rentType;
    private int roomId;
    private String roomName;
    /**
     * Defaults to "", so the getter returns an empty string rather than null unless null is set
     * explicitly.
     */
    private String roomTypeName = "";
    private boolean hasFullView;

    /*区 或 附近*/
    private String district;
    /*距离*/
    private Double distance;

    /*地理位置*/
    private double latitude, longitude;

    /*立即入住*/
    private boolean isImmediateCheckin;

    /*评分*/
    private Double roomGrade, cleanGrade, securityGrade;

    /**
     * The grade getters return boxed Doubles that are null when unset; check before unboxing.
     */
    public Double getCleanGrade() {
        return cleanGrade;
    }

    public String getCoverPic() {
        // Null maps to "" so views never get a null URL. Otherwise a fixed query suffix is
        // appended, for example "a.jpg" becomes "a.jpg?imageView2/2/w/600".
        return coverPic == null ? "" : coverPic + "?imageView2/2/w/600";
    }

    public String getDescri() {
        return descri;
    }

    public Double getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public double getGrade() {
        return grade;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getIconArray() {
        return iconArray;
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

    public Integer getMonthPrice() {
        return monthPrice;
    }

    public Integer getPrice() {
        return price;
    }

    public String getPriceText() {
        // Rebuilt on every call, so any value passed to setPriceText is overwritten here.
        // monthPrice wins over price when both are set.
        if (getMonthPrice() != null) {
            // The price is divided by 100 before formatting. For example, a monthPrice of 250000
            // gives 2500.0, which is handed to AppConstants.twoDecimalFormat and followed by the
            // monthly suffix.
            priceText = String.format(String.format("%s起/月", AppConstants.twoDecimalFormat.format(((double) getMonthPrice() / 100))));
        } else if (getPrice() != null) {
            // Same scaling as above for the nightly price: a price of 19900 gives 199.0 before
            // formatting.
            priceText = String.format(String.format("%s起/晚", AppConstants.twoDecimalFormat.format(((double) getPrice() / 100))));
        } else {
            // Used only when both prices are null; a zero price still takes one of the branches
            // above.
            priceText = "暂无价格";
        }
        return priceText;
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

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public Double getSecurityGrade() {
        return securityGrade;
    }

    public boolean isCanBook() {
        return canBook;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isHasFullView() {
        return hasFullView;
    }

    public boolean isImmediateCheckin() {
        return isImmediateCheckin;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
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

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setGrade(double grade) {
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

    public void setIconArray(List<String> iconArray) {
        this.iconArray = iconArray;
    }

    public void setImmediateCheckin(boolean immediateCheckin) {
        isImmediateCheckin = immediateCheckin;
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

    public void setMonthPrice(Integer monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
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

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setSecurityGrade(Double securityGrade) {
        this.securityGrade = securityGrade;
    }

    /**
     * Returns roomId, consistent with equals, so items with the same id land in the same hash
     * bucket.
     */
    @Override public int hashCode() {
        return roomId;
    }

    /**
     * Two items are equal when they have the same concrete class and the same roomId; every other
     * field is ignored.
     */
    @Override public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RoomItem roomItem = (RoomItem) o;

        // Equivalent to roomId == roomItem.roomId.
        return !(roomId != roomItem.roomId);

    }
}
