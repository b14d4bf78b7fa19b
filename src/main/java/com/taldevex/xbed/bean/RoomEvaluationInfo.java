/*
 * Bundles three evaluation groups for a room: evaluated, overdue and waiting-to-evaluate. Each is
 * its own type, and the accessors pass references through unchanged.
 */
package com.taldevex.xbed.bean;

public class RoomEvaluationInfo {
    private EvaluatedInfo evaluated;
    private OverdueInfo overdue;
    private WaitEvaluation waitEvaluate;

    public EvaluatedInfo getEvaluated() {
        return evaluated;
    }

    public OverdueInfo getOverdue() {
        return overdue;
    }

    public WaitEvaluation getWaitEvaluate() {
        return waitEvaluate;
    }

    public void setEvaluated(EvaluatedInfo evaluated) {
        this.evaluated = evaluated;
    }

    public void setOverdue(OverdueInfo overdue) {
        this.overdue = overdue;
    }

    public void setWaitEvaluate(WaitEvaluation waitEvaluate) {
        this.waitEvaluate = waitEvaluate;
    }
}
