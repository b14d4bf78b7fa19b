/*
 * Serializable tag with an int cname and a String code, both set and read through plain accessors
 * without any check.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

/**
 * 床位数量标签信息
 */
public class BedCountTag implements Serializable {
    private int cname;
    private String code;

    public int getCname() {
        return cname;
    }

    public String getCode() {
        return code;
    }

    public void setCname(int cname) {
        this.cname = cname;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
