/*
 * Flat record of one room and its surroundings: ids for the room, room type, building and chain;
 * chain name and address; location parts (province, city, district, addr, locate); check-in and
 * check-out strings; price and currency; picture counts and descriptive text. Every accessor reads
 * or writes one field directly, with no parsing or validation. It implements Serializable, so each
 * field is part of its serialized form.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class RoomInfo implements Serializable {

	/**
	 * Fixing the UID at 1L lets serialized copies keep loading after fields are added or removed.
	 * Added fields then read back as their defaults, such as 0 or null. Changing this value breaks
	 * reading any copy written before.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as an int, unlike the double area in RoomDetailItem, so any fraction is lost before it
	 * reaches this class.
	 */
	private int area;
	/**
	 * Stored as a String, as is lodgerCount, while RoomDetailItem uses ints for the matching
	 * counts. Callers must parse these and handle null or non-numeric text themselves.
	 */
	private String bedCount;
	private int buildingId;
	private String busiDate;
	private String chainAddr;
	private int chainId;
	private String chainName;
	/**
	 * Check-in and check-out are stored as raw strings; nothing here parses or orders them.
	 */
	private String checkin;
	private String checkout;
	private String checkoutPlot;
	/**
	 * A primitive long, so an absent value reads as 0.
	 */
	private long createDtm;
	private int flag;
	private String houseType;
	private String locate;
	private String lodgerCount;
	private int picCount;
	private int picId;
	private int roomFloor;
	private int roomId;
	private String roomName;
	private int roomTypeId;
	private String roomTypeName;
	private int stat;
	private String tag;
	private String title;
	private String addr;
	private String city;
	private String district;
	private String province;
	/**
	 * A primitive int with the currency kept separately as a String. Any scaling or formatting of
	 * the amount happens outside this class.
	 */
	private int price;
	private String descri;
	private String currency;

	public String getAddr() {
		return addr;
	}

	public int getArea() {
		return area;
	}

	public String getBedCount() {
		return bedCount;
	}

	public int getBuildingId() {
		return buildingId;
	}

	public String getBusiDate() {
		return busiDate;
	}

	public String getChainAddr() {
		return chainAddr;
	}

	public int getChainId() {
		return chainId;
	}

	public String getChainName() {
		return chainName;
	}

	public String getCheckin() {
		return checkin;
	}

	public String getCheckout() {
		return checkout;
	}

	public String getCheckoutPlot() {
		return checkoutPlot;
	}

	public String getCity() {
		return city;
	}

	public long getCreateDtm() {
		return createDtm;
	}

	public String getCurrency() {
		return currency;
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

	public String getLocate() {
		return locate;
	}

	public String getLodgerCount() {
		return lodgerCount;
	}

	public int getPicCount() {
		return picCount;
	}

	public int getPicId() {
		return picId;
	}

	public int getPrice() {
		return price;
	}

	public String getProvince() {
		return province;
	}

	public int getRoomFloor() {
		return roomFloor;
	}

	public int getRoomId() {
		return roomId;
	}

	public String getRoomName() {
		return roomName;
	}

	public int getRoomTypeId() {
		return roomTypeId;
	}

	public String getRoomTypeName() {
		return roomTypeName;
	}

	public int getStat() {
		return stat;
	}

	public String getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public void setBedCount(String bedCount) {
		this.bedCount = bedCount;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	public void setBusiDate(String busiDate) {
		this.busiDate = busiDate;
	}

	public void setChainAddr(String chainAddr) {
		this.chainAddr = chainAddr;
	}

	public void setChainId(int chainId) {
		this.chainId = chainId;
	}

	public void setChainName(String chainName) {
		this.chainName = chainName;
	}

	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}

	public void setCheckout(String checkout) {
		this.checkout = checkout;
	}

	public void setCheckoutPlot(String checkoutPlot) {
		this.checkoutPlot = checkoutPlot;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCreateDtm(long createDtm) {
		this.createDtm = createDtm;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public void setLodgerCount(String lodgerCount) {
		this.lodgerCount = lodgerCount;
	}

	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRoomFloor(int roomFloor) {
		this.roomFloor = roomFloor;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setRoomTypeId(int roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public void setRoomTypeName(String roomTypeName) {
		this.roomTypeName = roomTypeName;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
