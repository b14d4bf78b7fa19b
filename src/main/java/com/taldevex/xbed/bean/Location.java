/*
 * Serializable grouping of tags in three lists, area, building and business circle, each a list of
 * Tag that is null until set and returned as the same reference it was given.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class Location implements Serializable {

    private List<Tag> area;

    private List<Tag> building;

    private List<Tag> businessCircle;

    public List<Tag> getArea() {
        return area;
    }

    public List<Tag> getBuilding() {
        return building;
    }

    public List<Tag> getBusinessCircle() {
        return businessCircle;
    }

    public void setArea(List<Tag> area) {
        this.area = area;
    }

    public void setBuilding(List<Tag> building) {
        this.building = building;
    }

    public void setBusinessCircle(List<Tag> businessCircle) {
        this.businessCircle = businessCircle;
    }
}
