/*
 * Holds a single city string for hot-city lists.
 */
package com.taldevex.xbed.bean;

public class HotCityItem {

    private String city;

    /**
     * A null city reads back as an empty string, so callers need no null check.
     */
    public String getCity() {
        return city == null ? "" : city;
    }

    @FieldMapping(sourceFieldName = "city")
    public void setCity(String city) {
        this.city = city;
    }
}
