/*
 * Holds a single needComment flag, which reads false unless set, with a plain getter and setter.
 */
package com.taldevex.xbed.bean;

public class HaveUnEvaluate {

    private boolean needComment;

    public boolean isNeedComment() {
        return needComment;
    }

    public void setNeedComment(boolean needComment) {
        this.needComment = needComment;
    }
}
