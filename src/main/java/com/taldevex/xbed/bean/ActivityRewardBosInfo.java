/*
 * Serializable reward option holding an activity id, checked and default flags, texts, a discount,
 * an integral and a total price, with plain accessors.
 */
package com.taldevex.xbed.bean;

import com.taldevex.xbed.utils.AppConstants;

import java.io.Serializable;

public class ActivityRewardBosInfo implements Serializable {
    private int    activityId;
    private boolean    isChecked;
    private boolean    isDefault;
    private String describes;
    private int    discount;
    private int    integral;
    private String title;
    private int    totalPrice;

    /**
     * Equality looks only at isDefault: any two instances whose isDefault flags match are equal,
     * whatever their ids, prices or titles, so a HashSet holds at most two of them.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActivityRewardBosInfo activityRewardBosInfo = (ActivityRewardBosInfo) o;

        return isDefault == activityRewardBosInfo.isDefault;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getDescribes() {
        return describes;
    }

    public int getDiscount() {
        return discount;
    }

    /**
     * Divides discount by 100 as a double and formats the result with AppConstants.noDecimalFormat
     * after a fixed prefix; a discount of 500 passes 5.0 to the formatter.
     */
    public String getDiscountText() {
        return String.format("立减￥%s", AppConstants.noDecimalFormat.format((double)discount / 100));
    }

    public int getIntegral() {
        return integral;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    /**
     * Returns 1 or 0 from isDefault alone, which keeps it consistent with equals.
     */
    @Override public int hashCode() {
        return (isDefault ? 1 : 0);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
