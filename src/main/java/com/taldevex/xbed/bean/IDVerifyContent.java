/*
 * Holds a phone string and an int state. The state reads 0 until it is set, and its values are not
 * checked here.
 */
package com.taldevex.xbed.bean;

public class IDVerifyContent {
    private String phone;
    private int state;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
