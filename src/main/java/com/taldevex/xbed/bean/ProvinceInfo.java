package com.taldevex.xbed.bean;

import java.util.List;

public class ProvinceInfo {
    private int id;
    private String name;
    private List<CityInfo> childList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<CityInfo> childList) {
        this.childList = childList;
    }

    /**
     * Equal when the ids are equal, so an object carrying only the id finds its entry in lists
     * and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProvinceInfo that = (ProvinceInfo) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
