/*
 * Holds one coupon's code, title, validity window, minimum spend and descriptive text. It is
 * Serializable, so it can be passed whole. getValidDate turns the two timestamps into one display
 * line through DateUtils2.
 */
package com.taldevex.xbed.bean;

import com.taldevex.xbed.utils.DateUtils2;

import java.io.Serializable;

public class CouponData implements Serializable {

    private String code;
    private String title;
    private long beginTimestamp;
    private long endTimestamp;
    private String otherUse;
    private int leastCost;
    private String desc;

    public long getBeginTimestamp() {
        return beginTimestamp;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public int getLeastCost() {
        return leastCost;
    }

    public String getOtherUse() {
        return otherUse;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns title unchanged, giving the same value as getTitle under a second name.
     */
    public String getTitleText() {
        return title;
    }

    /**
     * Formats both ends with the pattern yyyy.M.d, so month and day carry no leading zero. The
     * result reads 有效期： followed by the begin date, a hyphen and the end date.
     */
    public String getValidDate() {
        return String.format("有效期：%s-%s",
                DateUtils2.formatTimestamp(beginTimestamp, "yyyy.M.d"),
                DateUtils2.formatTimestamp(endTimestamp, "yyyy.M.d"));
    }

    public void setBeginTimestamp(long beginTimestamp) {
        this.beginTimestamp = beginTimestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setLeastCost(int leastCost) {
        this.leastCost = leastCost;
    }

    public void setOtherUse(String otherUse) {
        this.otherUse = otherUse;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
