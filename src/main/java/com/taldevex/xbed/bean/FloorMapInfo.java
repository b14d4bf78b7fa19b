/*
 * Holds a list of FloorMapInfoItem buildings with one CityLocation coordinate. Both references
 * pass through unchanged and stay null until set.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class FloorMapInfo {

    private List<FloorMapInfoItem> cityBuilding;
    private CityLocation cityCoordinate;

    public List<FloorMapInfoItem> getCityBuilding() {
        return cityBuilding;
    }

    public CityLocation getCityCoordinate() {
        return cityCoordinate;
    }

    public void setCityBuilding(List<FloorMapInfoItem> cityBuilding) {
        this.cityBuilding = cityBuilding;
    }

    public void setCityCoordinate(CityLocation cityCoordinate) {
        this.cityCoordinate = cityCoordinate;
    }
}
