/*
 * Wraps one EvaluatedInfo under evaluated, as the payload of SubmitRoomCommentResponse. It stays
 * null until set.
 */
package com.taldevex.xbed.bean;

public class SubmitRoomCommentInfo {
    private EvaluatedInfo evaluated;

    public EvaluatedInfo getEvaluated() {
        return evaluated;
    }

    public void setEvaluated(EvaluatedInfo evaluated) {
        this.evaluated = evaluated;
    }
}
