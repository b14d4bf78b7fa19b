/*
 * Serializable time slot with a string id, a time string and a boolean state. The state is false
 * until setState is called, and isState is its getter.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class CleanTimeItem implements Serializable {
    private String id;
    private String time;
    private boolean state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
