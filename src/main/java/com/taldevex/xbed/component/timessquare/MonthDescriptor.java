/*
 * Holds one calendar month: its month and year numbers, a Date within it, and a display label.
 * Only the label can change after construction.
 */
package com.taldevex.xbed.component.timessquare;

import java.util.Date;

/**
 * 包含了一个月份所需要的信息，包含字符串标签，月份，年
 */
class MonthDescriptor {
    private final int month;
    private final int year;
    private final Date date;
    private String label;

    public MonthDescriptor(int month, int year, Date date, String label) {
        this.month = month;
        this.year = year;
        this.date = date;
        this.label = label;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Package-private, so only classes in this package can relabel a month.
     */
    void setLabel(String label) {
        this.label = label;
    }

    public int getYear() {
        return year;
    }

    public Date getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return "MonthDescriptor{" +
                "label='" + label + '\'' +
                ", month=" + month +
                ", year=" + year +
                '}';
    }
}
