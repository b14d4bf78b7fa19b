/*
 * Mutable room record inside an order's details: counts, address, name and number, coordinates,
 * floor text, room type, picture, a locating object and several reminder and traffic text lists.
 * Getters return fields as stored, except getPicture, which appends a fixed query suffix. Lists
 * are handed out by reference and start as null. OrderDetailInfo holds one of these as roomInfo.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class OrderDetailRoomInfo{

    /**
    * 床数
    */
    private int bedCount;

    /**
    * 集团提醒
    */
    private List<String> chainRemind;

    /**
     * channelHotelId is a plain int whose accessors sit at the end of the class, and it reads 0
     * when unset.
     */
    private int channelHotelId;

    /**
    * 房间地址
    */
    private String custRoomAddr;

    /**
    * 房间名称
    */
    private String custRoomName;

    /**
    * 房间编号
    */
    private String custRoomNo;

    /**
    * 小区查找数据
    */
    private HousingEstateFinding finding;

    /**
     * flag is a raw int, and this class defines no named values for it.
     */
    private int flag;

    /**
    * 房间类型
    */
    private String houseType;

    /**
    * 纬度
    */
    private double latitude;

    /**
    * 最多住几人
    */
    private int liveCount;

    /**
    * 经度
    */
    private double longitude;

    /**
    * 小区导航图数据
    */
    private List<String> naviPic;

    /**
    * 图片
    */
    private String picture;

    /**
    * 入住提醒
    */
    private List<String> remind;

    /**
    * 房间数
    */
    private int roomCount;

    /**
    * 楼层描述
    */
    private String roomFloor;

    /**
    * 房间类型ID
    */
    private int roomTypeId;

    /**
     * roomTypeName sits alongside roomTypeId, but the two are set separately and nothing here
     * keeps them consistent.
     */
    private String roomTypeName;

    /**
    * 特殊提醒
    */
    private List<String> specialRemind;

    /**
    * 小区交通描述
    */
    private List<String> traffic;

    public void setBedCount(int bedCount){
    this.bedCount=bedCount;
    }
    public int getBedCount(){
    return bedCount;
    }
    public void setChainRemind(List<String> chainRemind){
    this.chainRemind=chainRemind;
    }
    public List<String> getChainRemind(){
    return chainRemind;
    }
    public void setCustRoomAddr(String custRoomAddr){
    this.custRoomAddr=custRoomAddr;
    }
    public String getCustRoomAddr(){
    return custRoomAddr;
    }
    public void setCustRoomName(String custRoomName){
    this.custRoomName=custRoomName;
    }
    public String getCustRoomName(){
    return custRoomName;
    }
    public void setCustRoomNo(String custRoomNo){
    this.custRoomNo=custRoomNo;
    }
    public String getCustRoomNo(){
    return custRoomNo;
    }
    public void setFinding(HousingEstateFinding finding){
    this.finding=finding;
    }
    /**
     * The flag accessors sit between the finding setter and getter, and their order has no effect.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }
    public int getFlag() {
        return flag;
    }
    public HousingEstateFinding getFinding(){
    return finding;
    }
    public void setHouseType(String houseType){
        this.houseType=houseType;
    }
    public String getHouseType(){
        return houseType;
    }
    public void setLatitude(double latitude){
    this.latitude=latitude;
    }
    public double getLatitude(){
    return latitude;
    }
    public void setLiveCount(int liveCount){
    this.liveCount=liveCount;
    }
    public int getLiveCount(){
    return liveCount;
    }
    public void setLongitude(double longitude){
    this.longitude=longitude;
    }
    public double getLongitude(){
    return longitude;
    }
    /**
     * naviPic is a list of plain strings, not NaviPicInfo objects, so the prefixing done by
     * NaviPicInfo.getFilePath does not apply to these entries.
     */
    public List<String> getNaviPic() {
        return naviPic;
    }
    public void setNaviPic(List<String> naviPic) {
        this.naviPic = naviPic;
    }
    public void setPicture(String picture){
        this.picture=picture;
    }
    public String getPicture(){
        // Only null maps to "". Any other value, even "", gets "?imageView2/2/w/270" appended, a
        // different suffix from the one NearRoomInfo.getCoverPic adds.
        return picture == null ? "" :picture + "?imageView2/2/w/270";
    }
    public void setRemind(List<String> remind){
    this.remind=remind;
    }
    public List<String> getRemind(){
    return remind;
    }
    public void setRoomCount(int roomCount){
    this.roomCount=roomCount;
    }
    public int getRoomCount(){
    return roomCount;
    }
    public void setRoomFloor(String roomFloor){
    this.roomFloor=roomFloor;
    }
    /**
     * roomFloor is a String here, so it can carry descriptive text, unlike the int roomFloor in
     * OrderCheckItem.
     */
    public String getRoomFloor(){
    return roomFloor;
    }
    public void setRoomTypeId(int roomTypeId){
    this.roomTypeId=roomTypeId;
    }
    public int getRoomTypeId(){
    return roomTypeId;
    }
    public void setRoomTypeName(String roomTypeName){
    this.roomTypeName=roomTypeName;
    }
    public String getRoomTypeName(){
    return roomTypeName;
    }
    public void setSpecialRemind(List<String> specialRemind){
    this.specialRemind=specialRemind;
    }
    public List<String> getSpecialRemind(){
    return specialRemind;
    }
    public void setTraffic(List<String> traffic){
    this.traffic=traffic;
    }
    /**
     * Like the other list getters, this returns the stored list, so edits by a caller change this
     * object.
     */
    public List<String> getTraffic(){
    return traffic;
    }

    public int getChannelHotelId() {
        return channelHotelId;
    }

    public void setChannelHotelId(int channelHotelId) {
        this.channelHotelId = channelHotelId;
    }


}
