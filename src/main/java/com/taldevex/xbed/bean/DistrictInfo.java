package com.taldevex.xbed.bean;

public class DistrictInfo {
    private int id;
    private String name;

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

    /**
     * Equal when the ids are equal, so an object carrying only the id finds its entry in lists
     * and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DistrictInfo that = (DistrictInfo) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
