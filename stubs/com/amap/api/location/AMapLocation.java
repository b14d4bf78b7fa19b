// Stand-in for the AMap SDK's location fix: an android.location.Location with the AMap address fields and error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String address;
    /**
     * This stub has no setter, so every fix reads 0 here; the AMap SDK's class also lets the error
     * code be set.
     */
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** 0 means success. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
