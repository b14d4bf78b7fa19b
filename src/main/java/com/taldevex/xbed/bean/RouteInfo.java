/*
 * Serializable holder for a route: a title, a description, an integer navigation type and an
 * ordered list of RouteDetailInfo steps, which are Serializable as well.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteInfo implements Serializable{

    private String description;

    private String title;

    private int naviType;

    /**
     * Starts as an empty ArrayList, so getStepList gives a non-null list unless setStepList is
     * passed null. The getter returns this same list, so adding to it changes the route.
     */
    private List<RouteDetailInfo> stepList = new ArrayList<>();

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNaviType() {
        return naviType;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public List<RouteDetailInfo> getStepList() {
        return stepList;
    }

    public void setStepList(List<RouteDetailInfo> stepList) {
        this.stepList = stepList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
