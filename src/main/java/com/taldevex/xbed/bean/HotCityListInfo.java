/*
 * Holds naming and code strings for a city entry: a short name, a full name and a code, each
 * exposed through a getter and setter.
 */
package com.taldevex.xbed.bean;

public class HotCityListInfo {

    private String cname;

    private String code;

    /**
     * Set independently of cname, and neither value is derived from the other.
     */
    private String fullCname;

    private String pcname;

    private String pcode;

    public String getCname() {
        return cname;
    }

    public String getCode() {
        return code;
    }

    public String getFullCname() {
        return fullCname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFullCname(String fullCname) {
        this.fullCname = fullCname;
    }
}
