/*
 * Pairs a list of OrderItemInfo entries with a WaitEvaluation that holds the star term lists. Both
 * are kept by reference, and the class is Serializable, as WaitEvaluation is.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class waitEvaluate implements Serializable {

    private List<OrderItemInfo> contents;
    /**
     * The field shares the lowercase class name waitEvaluate, but its type is WaitEvaluation.
     */
    private WaitEvaluation waitEvaluate;

    public List<OrderItemInfo> getContents() {
        return contents;
    }

    public void setContents(List<OrderItemInfo> contents) {
        this.contents = contents;
    }

    public WaitEvaluation getWaitEvaluate() {
        return waitEvaluate;
    }

    public void setWaitEvaluate(WaitEvaluation waitEvaluate) {
        this.waitEvaluate = waitEvaluate;
    }
}
