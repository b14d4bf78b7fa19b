/*
 * Plain holder for one reward entry: a content text with its id, a discount, an integral amount
 * and a type code. No field is checked or derived, so the numbers mean whatever the producer sent,
 * and unset ints read as 0.
 */
package com.taldevex.xbed.bean;

public class RewardsInfo {
    private String content;
    private int contentId;
    private int discount;
    private int integral;
    private int type;

    public String getContent() {
        return this.content;
    }

    public int getContentId() {
        return this.contentId;
    }

    public int getDiscount() {
        return this.discount;
    }

    public int getIntegral() {
        return this.integral;
    }

    public int getType() {
        return this.type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setType(int type) {
        this.type = type;
    }
}
