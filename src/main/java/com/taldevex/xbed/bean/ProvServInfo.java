/*
 * Describes one facility: an id, a name, a type code and an isNormal value. It is Serializable and
 * every member is a plain getter or setter.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class ProvServInfo implements Serializable {
    private int facilityId;
    private String name;
    private int facilityType;
    /**
     * isNormal is an int rather than a boolean, and its accessors are getIsNormal and setIsNormal,
     * so bean tools see a property named isNormal.
     */
    private int isNormal;

    public int getFacilityId() {
        return facilityId;
    }

    public int getFacilityType() {
        return facilityType;
    }

    public int getIsNormal() {
        return isNormal;
    }

    public String getName() {
        return name;
    }

    public void setFacilityId(int facilityId) {
        this.facilityId = facilityId;
    }

    public void setFacilityType(int facilityType) {
        this.facilityType = facilityType;
    }

    public void setIsNormal(int isNormal) {
        this.isNormal = isNormal;
    }

    public void setName(String name) {
        this.name = name;
    }
}
