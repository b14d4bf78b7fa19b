/*
 * Serializable holder of three string lists: guide, tag and traffic. Getters return the stored
 * lists themselves, so changing a returned list changes this object. Each list stays null until
 * its setter runs.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class AdditionInfo implements Serializable {
    private List<String> guide;
    private List<String> tag;
    private List<String> traffic;

    public List<String> getGuide() {
        return guide;
    }

    public List<String> getTag() {
        return tag;
    }

    public List<String> getTraffic() {
        return traffic;
    }

    public void setGuide(List<String> guide) {
        this.guide = guide;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setTraffic(List<String> traffic) {
        this.traffic = traffic;
    }
}
