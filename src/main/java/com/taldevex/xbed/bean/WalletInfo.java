/*
 * Holds coupons as an untyped list and an int xdollar value.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class WalletInfo {
    private List<?> coupon;
    private int xdollar;

    public List<?> getCoupon() {
        return coupon;
    }

    /**
     * Derives the count from the list size and returns 0 when coupon is null. For example, a list
     * of three coupons gives 3.
     */
    public int getCouponCount() {
        return coupon == null ? 0 : coupon.size();
    }

    public void setCoupon(List<?> coupon) {
        this.coupon = coupon;
    }

    public int getXdollar() {
        return xdollar;
    }

    public void setXdollar(int xdollar) {
        this.xdollar = xdollar;
    }
}
