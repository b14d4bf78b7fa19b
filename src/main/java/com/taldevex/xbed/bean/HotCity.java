/*
 * Holds a city name and a picture URL string for that city. Both are null until their setters are
 * called.
 */
package com.taldevex.xbed.bean;

public class HotCity {
    private String cityName;
    private String cityPicUrl;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPicUrl() {
        return cityPicUrl;
    }

    public void setCityPicUrl(String cityPicUrl) {
        this.cityPicUrl = cityPicUrl;
    }
}
