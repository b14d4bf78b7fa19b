/*
 * Serializable result holding a housing estate's name, its address and a location given as a list
 * of strings.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class HousingEstateFinding implements Serializable {

    private String address;

    /**
     * Kept as strings, so any numeric parsing happens elsewhere, and the getter returns the same
     * list reference the setter received.
     */
    private List<String> location;

    private String name;

    public String getAddress() {
        return address;
    }

    public List<String> getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }
}
