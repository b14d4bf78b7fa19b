/*
 * Describes one facility entry with ids, type, flag, icon code, status, tag code, timestamps and
 * name, plus a local selection flag. It is Serializable without a declared serialVersionUID, so
 * field changes break older serialized copies.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class RoomFacility implements Serializable {
	private long createDate;
	private int facilityId;
	private int facilityType;
	private int flag;
	private int icon;
	private long modiDate;
	private String name;
	private int stat;
	private int tagCode;
	/**
	 * Starts false and changes only through setSelectd. It is not transient, so Java serialization
	 * carries the selection state along with the other fields.
	 */
	private boolean isSelectd = false;

	public long getCreateDate() {
		return createDate;
	}

	public int getFacilityId() {
		return facilityId;
	}

	public int getFacilityType() {
		return facilityType;
	}

	public int getFlag() {
		return flag;
	}

	public int getIcon() {
		return icon;
	}

	public long getModiDate() {
		return modiDate;
	}

	public String getName() {
		return name;
	}

	public int getStat() {
		return stat;
	}

	public int getTagCode() {
		return tagCode;
	}

	public boolean isSelectd() {
		return isSelectd;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public void setFacilityId(int facilityId) {
		this.facilityId = facilityId;
	}

	public void setFacilityType(int facilityType) {
		this.facilityType = facilityType;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setModiDate(long modiDate) {
		this.modiDate = modiDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelectd(boolean isSelectd) {
		this.isSelectd = isSelectd;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public void setTagCode(int tagCode) {
		this.tagCode = tagCode;
	}
}
