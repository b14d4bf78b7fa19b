/*
 * Holds location data for a place: a latitude and longitude pair, a list of navigation picture
 * strings and a HousingEstateFinding. It is Serializable, and nothing is checked on set.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class PositionItem implements Serializable{
    /**
     * naviPics is null until set and is returned by reference.
     */
    private List<String> naviPics;
    /**
     * latitude and longitude default to 0.0, so an unset position cannot be told apart from the
     * point 0,0.
     */
    private double latitude;
    private double longitude;
    private HousingEstateFinding finding;

    public HousingEstateFinding getFinding() {
        return finding;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getNaviPics() {
        return naviPics;
    }

    public void setFinding(HousingEstateFinding finding) {
        this.finding = finding;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNaviPics(List<String> naviPics) {
        this.naviPics = naviPics;
    }
}
