/*
 * Pairs a star id with a list of BaseLabel terms; serializing an instance needs the list and each
 * BaseLabel in it to be serializable as well.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单评价条款
 */

public class BaseStarTerm implements Serializable {
    private int            starId;
    private List<BaseLabel> termList;

    public int getStarId() {
        return starId;
    }

    public List<BaseLabel> getTermList() {
        return termList;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    public void setTermList(List<BaseLabel> termList) {
        this.termList = termList;
    }
}
