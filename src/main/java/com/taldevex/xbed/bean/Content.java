/*
 * Serializable entry with a title, a createdAt long and an int accrual. createdAt and accrual both
 * read 0 when unset, so a zero can mean either a real value or no value at all.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class Content implements Serializable {
    private String title;
    private long createdAt;
    private int accrual;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getAccrual() {
        return accrual;
    }

    public void setAccrual(int accrual) {
        this.accrual = accrual;
    }
}
