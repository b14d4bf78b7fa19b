/*
 * Holds one guest's details for a stay: a row id, name, identity number, phone and an infoId. It
 * is Serializable, so it can be passed whole wherever Java serialization is used. Equality and
 * hashing rest on infoId alone.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

/**
 * @description 入住人信息
 */

public class CheckinerInfo implements Serializable {
    private int id;
    private String name;
    /**
     * 入住人身份证号
     */
    private String idNo;

    private String phone;

    /**
     * This is the key used by equals and hashCode. Changing it after the object has gone into a
     * HashSet, or been used as a HashMap key, leaves the object in the wrong bucket.
     */
    private int infoId;

    /**
     * Two guests with the same infoId are equal even if their id, name, idNo or phone differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CheckinerInfo that = (CheckinerInfo) o;

        return infoId == that.infoId;

    }

    @Override
    public int hashCode() {
        return infoId;
    }

    public int getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public int getInfoId() {
        return infoId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
