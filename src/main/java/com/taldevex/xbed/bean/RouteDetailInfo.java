/*
 * Serializable holder that pairs one text instruction with an integer navigation type, which stay
 * null and 0 until their setters run.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class RouteDetailInfo implements Serializable{

    private String instruction;

    private int naviType;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public int getNaviType() {
        return naviType;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }
}
