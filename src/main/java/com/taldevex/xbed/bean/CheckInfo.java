/*
 * Serializable record holding checkinId, lodgerId, is_checkinlogers, a mobile number and a name,
 * with plain accessors.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class CheckInfo implements Serializable {
    private int checkinId;
    private int lodgerId;
    private int is_checkinlogers;
    private String mobile;
    private String name;

    public int getCheckinId() {
        return checkinId;
    }

    /**
     * The accessor names keep the field's underscore, so bean tools see a property named
     * is_checkinlogers; it is an int, not a boolean.
     */
    public int getIs_checkinlogers() {
        return is_checkinlogers;
    }

    public int getLodgerId() {
        return lodgerId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setCheckinId(int checkinId) {
        this.checkinId = checkinId;
    }

    public void setIs_checkinlogers(int is_checkinlogers) {
        this.is_checkinlogers = is_checkinlogers;
    }

    public void setLodgerId(int lodgerId) {
        this.lodgerId = lodgerId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
