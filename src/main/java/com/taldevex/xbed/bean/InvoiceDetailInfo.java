/*
 * Serializable invoice receiver record combining address parts, contact details, tax title data
 * and a default flag. Region is kept both as int codes and as names, each set independently with
 * no check that they match. Equality and hashing rest on addressId alone when it is set and
 * otherwise on the default flag, so records with different text can count as equal in lists, sets
 * and maps.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class InvoiceDetailInfo implements Serializable {

    private String address;

    /**
     * Boxed so a record without an id can be told apart, although getAddressId hides that by
     * returning 0 for null.
     */
    private Integer addressId;

    private int city;

    private int county;

    private String phone;

    private String realname;

    private int province;

    private String taxpayerId;

    private String email;

    private String title;

    private int titleType;

    private String cityName;

    private String countyName;

    private String provinceName;

    private boolean isDefault;

    private int stat;

    private int type;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        InvoiceDetailInfo info = (InvoiceDetailInfo) obj;
        // With an id, only ids are compared: ids 7 and 7 are equal even when titles and phones
        // differ, and a null id on the other side gives false.
        if (addressId != null) {
            return addressId.equals(info.addressId);
        } else {
            // Without an id, this record equals the other only when both are marked default, so
            // two non-default records without ids are never equal, even with identical fields,
            // unless they are the same instance.
            return isDefault == info.isDefault && isDefault;
        }
    }

    public String getAddress() {
        return address;
    }

    /**
     * A null id reads as 0, so 0 is no reliable sign that an id was set.
     */
    public int getAddressId() {
        return addressId == null ? 0 : addressId;
    }

    public int getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCounty() {
        return county;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRealname() {
        return realname;
    }

    public int getStat() {
        return stat;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleType() {
        return titleType;
    }

    public int getType() {
        return type;
    }

    /**
     * Built from addressId alone when it is set, otherwise from isDefault. For example,
     * addressId 5 gives 5 whatever isDefault is.
     */
    @Override
    public int hashCode() {
        int result = addressId != null ? addressId.hashCode() : 0;
        if (addressId == null) {
            // With no id the hash is 0 for a non-default record and 31 * 0 + 1 = 1 for a default
            // one, matching the equals branch.
            result = 31 * result + (isDefault ? 1 : 0);
        }
        return result;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCounty(int county) {
        this.county = county;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
