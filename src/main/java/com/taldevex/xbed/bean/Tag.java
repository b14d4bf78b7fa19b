/*
 * Holds a label with cname, code, an int type and a checked flag, and is Serializable. Identity
 * uses cname alone.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class Tag implements Serializable {
    private String cname;
    private String code;
    private int type;

    private boolean isChecked;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Hashes only cname, and a null cname hashes to 0. Because isChecked is left out, toggling it
     * does not move a tag inside a hash set.
     */
    @Override
    public int hashCode() {
        return cname != null ? cname.hashCode() : 0;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Tags with the same cname are equal even when their code, type or checked state differ. Two
     * tags with null cnames are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tag tag = (Tag) o;

        return cname != null ? cname.equals(tag.cname) : tag.cname == null;
    }

}
