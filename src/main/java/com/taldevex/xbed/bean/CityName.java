/*
 * Describes one city in a city list, with its pinyin, initials, province, a room-availability flag
 * and a processed display name. Equality and hashing use only the raw initial field. All cities
 * sharing one initial letter therefore compare equal, so a set keeps one city per letter.
 */
package com.taldevex.xbed.bean;

/**
 * @description 城市列表城市名
 */

public class CityName {
    private int id;
    private String name;
    /**
     * 城市名的拼音
     */
    private String pinyin;
    /**
     * 城市名首字母的大写
     */
    private String initial;
    /**
     * 城市所属省份
     */
    private String province;
    /**
     * 有没有可入住的房间
     */
    private int hasRoom;
    /**
     * 城市处理过的首字母
     */
    private String initials;
    /**
     * 城市名中处理过的中文名
     */
    private String custName;

    /**
     * Compares the stored initial as written, not the upper-cased value the getter returns, so "b"
     * and "B" are not equal here. A null initial equals only another null initial.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CityName cityName = (CityName) o;

        return initial != null ? initial.equals(cityName.initial) : cityName.initial == null;

    }

    /**
     * Hashes the same raw initial that equals compares, and gives 0 when it is null.
     */
    @Override
    public int hashCode() {
        return initial != null ? initial.hashCode() : 0;
    }

    public String getCustName() {
        return custName;
    }

    public int getHasRoom() {
        return hasRoom;
    }

    public int getId() {
        return id;
    }

    /**
     * Upper-cases on read and passes null through unchanged, so a stored "s" comes back as "S"
     * while the field keeps its original case.
     */
    public String getInitial() {
        return initial != null ? initial.toUpperCase() : initial;
    }

    /**
     * Applies the same upper-casing rule as getInitial, here to the processed initials field.
     */
    public String getInitials() {
        return initials != null ? initials.toUpperCase() : initials;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getProvince() {
        return province;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setHasRoom(int hasRoom) {
        this.hasRoom = hasRoom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
