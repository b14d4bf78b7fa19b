/*
 * Carries one page of order results: the OrderItem list plus totals for elements and pages and a
 * WaitEvaluation value. totalElements and totalPages are stored as given and are not checked
 * against the size of contents.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListInfo implements Serializable{
    /**
     * contents is null until setContents is called, so callers must check for null before they
     * iterate over it.
     */
    private List<OrderItem> contents;
    private int totalElements;
    private int totalPages;
    private WaitEvaluation waitEvaluate;

    public List<OrderItem> getContents() {
        return contents;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public WaitEvaluation getWaitEvaluate() {
        return waitEvaluate;
    }

    public void setContents(List<OrderItem> contents) {
        this.contents = contents;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setWaitEvaluate(WaitEvaluation waitEvaluate) {
        this.waitEvaluate = waitEvaluate;
    }

    @Override
    public String toString() {
        // toString prints contents, totalElements and totalPages but leaves out waitEvaluate.
        return "OrderListInfo{" +
                "contents=" + contents +
                ", totalElements=" + totalElements +
                ", totalPages=" + totalPages +
                '}';
    }
}
