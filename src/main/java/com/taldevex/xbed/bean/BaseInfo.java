/*
 * Describes one room: ids, grades, location, counts, descriptive texts, collection and full-view
 * flags, and nightly and monthly prices. Most members are plain accessors. getPriceText is the one
 * derived value: it picks a price, divides it by 100 and stores the text in priceText, which has
 * no setter, so only that method writes it. Both prices and both grades are boxed and can be null,
 * while latitude and longitude are primitive doubles that read 0.0 until set.
 */
package com.taldevex.xbed.bean;

/**
 * 基本信息数据类 （继承族）
 */
public class BaseInfo {
    /** 房间Id */
    private int roomId;
    /**
     * No meaning is attached to this int in the shown code; it is only stored and returned.
     */
    private int flag;
    /**
     * 卫生评分
     */
    private Float  cleanGrade;
    /**
     * 房屋类型
     */
    private String houseType;
    /**
     * 入住人数
     */
    private int liveCount;
    /**
     * 每晚价格
     */
    private Integer price;
    /**
     * 每月价格
     */
    private Integer monthPrice;
    /**
     * 房源描述
     */
    private String descri;
    /**
     * 区
     */
    private String district;
    /**
     * 商圈
     */
    private String tradingArea;
    /**
     * 精确到街道的地址
     */
    private String area;
    /**
     * 自定义房间名称
     */
    private String custRoomName;
    /**
     * 自定义房间编号
     */
    private String custRoomNo;
    /**
     * 自定义精确到楼层的详细地址
     */
    private String custRoomAddr;
    /**
     * 房型名称
     */
    private String roomTypeName;
    /**
     * 床位描述
     */
    private String bedDescribe;
    /**
     * 房间评分
     */
    private Float  roomGrade;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;

    /** 是否有全屋实拍图*/
    private boolean hasFullView;

    /** 是否已收藏 */
    private boolean collected;

    /** 租房类型 */
    private int rentType;
    //格式化后的月租and日租
    private String priceText;

    /** 所在楼层*/
    private String roomFloor;

    public String getArea() {
        return area;
    }

    public String getBedDescribe() {
        return bedDescribe;
    }

    /**
     * Boxed Float, so this returns null when the grade was never set; unboxing that result into a
     * float would throw.
     */
    public Float getCleanGrade() {
        return cleanGrade;
    }

    public String getCustRoomAddr() {
        return custRoomAddr;
    }

    public String getCustRoomName() {
        return custRoomName;
    }

    public String getCustRoomNo() {
        return custRoomNo;
    }

    public String getDescri() {
        return descri;
    }

    public String getDistrict() {
        return district;
    }

    public int getFlag() {
        return flag;
    }

    public String getHouseType() {
        return houseType;
    }

    /**
     * Latitude and longitude default to 0.0, which a caller cannot tell apart from a real
     * coordinate of 0.0.
     */
    public double getLatitude() {
        return latitude;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Boxed Integer, so this can return null. getPriceText treats null like 0.
     */
    public Integer getMonthPrice() {
        return monthPrice;
    }

    /**
     * Boxed Integer, so this can return null. getPriceText reads it only when monthPrice is 0 or
     * null, and treats null like 0.
     */
    public Integer getPrice() {
        return price;
    }


    /**
     * Each price is checked for null before it is compared with 0, because that comparison unboxes
     * the Integer and would throw on null. Example: monthPrice 350000 gives 3500 with the monthly
     * suffix, even if price is also set; monthPrice 0 with price 29900 gives 299 with the nightly
     * suffix.
     */
    public String getPriceText() {
        // A null monthPrice is treated like 0. A non-zero
        // monthly price always wins over the nightly price.
        if (getMonthPrice() != null && getMonthPrice() != 0) {
            // Integer division truncates, so 12345 becomes 123. The inner String.format builds the
            // text, and the outer call reuses it as a format string with no arguments; this leaves
            // it unchanged because it holds digits and fixed text but no percent sign.
            priceText = String.format(String.format("%s起/月", getMonthPrice() / 100));
        } else if (getPrice() != null && getPrice() != 0) {
            // Reached only when monthPrice is 0 or null. A null price is treated like 0.
            priceText = String.format(String.format("%s起/晚", getPrice() / 100));
        }
        // When both prices are 0 or null, this returns whatever priceText already held, which may be null.
        return priceText;
    }

    public int getRentType() {
        return rentType;
    }


    public String getRoomFloor() {
        return roomFloor;
    }

    /**
     * Boxed like cleanGrade, so it is null until set.
     */
    public Float getRoomGrade() {
        return roomGrade;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getTradingArea() {
        return tradingArea;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isHasFullView() {
        return hasFullView;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBedDescribe(String bedDescribe) {
        this.bedDescribe = bedDescribe;
    }

    public void setCleanGrade(Float cleanGrade) {
        this.cleanGrade = cleanGrade;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCustRoomAddr(String custRoomAddr) {
        this.custRoomAddr = custRoomAddr;
    }

    public void setCustRoomName(String custRoomName) {
        this.custRoomName = custRoomName;
    }

    public void setCustRoomNo(String custRoomNo) {
        this.custRoomNo = custRoomNo;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHasFullView(boolean hasFullView) {
        this.hasFullView = hasFullView;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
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

    /**
     * A null or 0 stored here makes getPriceText fall back to the nightly price.
     */
    public void setMonthPrice(Integer monthPrice) {
        this.monthPrice = monthPrice;
    }

    /**
     * Must use the same units as setMonthPrice, since getPriceText divides both by 100 in the same
     * way.
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setRoomFloor(String roomFloor) {
        this.roomFloor = roomFloor;
    }

    public void setRoomGrade(Float roomGrade) {
        this.roomGrade = roomGrade;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setTradingArea(String tradingArea) {
        this.tradingArea = tradingArea;
    }
}
