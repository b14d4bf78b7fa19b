/*
 * Splits coupons into two lists of CouponItem, normals and disableds. Either list is null until
 * its setter is called, so callers should null-check before iterating.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class CouponInfo {
    private List<CouponItem> disableds;
    private List<CouponItem> normals;

    public List<CouponItem> getDisableds() {
        return disableds;
    }

    public List<CouponItem> getNormals() {
        return normals;
    }

    public void setDisableds(List<CouponItem> disableds) {
        this.disableds = disableds;
    }

    public void setNormals(List<CouponItem> normals) {
        this.normals = normals;
    }

}
