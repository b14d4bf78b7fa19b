/*
 * Serializable label pairing an int term id with a term name. The id reads 0 and the name null
 * until they are set.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class BaseLabel implements Serializable {
    private int termId;
    private String termName;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }
}
