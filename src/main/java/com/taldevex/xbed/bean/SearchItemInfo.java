/*
 * Mutable holder for one search hit: city, cname, code, an int data type and a list of name
 * strings. Its identity for equals and hashCode rests on code alone.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class SearchItemInfo {

    private String city;

    private String cname;

    private String code;

    private int dataType;

    private List<String> fullCname;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public List<String> getFullCname() {
        return fullCname;
    }

    public void setFullCname(List<String> fullCname) {
        this.fullCname = fullCname;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchItemInfo that = (SearchItemInfo) o;

        return !(code != null ? !code.equals(that.code) : that.code != null);

    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }
}
