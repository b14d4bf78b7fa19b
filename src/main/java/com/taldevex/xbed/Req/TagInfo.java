/*
 * Serializable pair of strings for a tag, its name and a second field, cnameWay; both stay null
 * until set and are stored as given.
 */
package com.taldevex.xbed.Req;

import java.io.Serializable;

/**
 * 标签信息
 */
public class TagInfo implements Serializable {
    private String cname;   // 标签名称
    private String cnameWay;

    public String getCname() {
        return cname;
    }

    public String getCnameWay() {
        return cnameWay;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCnameWay(String cnameWay) {
        this.cnameWay = cnameWay;
    }


}
