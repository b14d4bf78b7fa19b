/*
 * Wraps one list of ProvinceInfo entries, which stays null until setList is called.
 */
package com.taldevex.xbed.bean;

import java.util.List;

/**
 * 城市信息
 */
public class AreaInfo {
    private List<ProvinceInfo> list;

    public List<ProvinceInfo> getList() {
        return list;
    }

    public void setList(List<ProvinceInfo> list) {
        this.list = list;
    }
}
