/*
 * Gathers one cleaning status: an int type, an evaluation, the today and tomorrow slot lists, and
 * a text time for each day. No code here links the type value to which of the other fields are
 * filled, so readers should null-check each object before use.
 */
package com.taldevex.xbed.bean;

/**
 * @description 数据bean
 */

public class CleaningStateInfo {

    /**
     * This is a primitive int, so it reads as 0 when never set.
     */
    private int type;
    private CleanEvaluation cleanEvaluation;
    private String tomorrowTime;
    private CleanTime cleanTime;
    private String todayTime;

    public CleanEvaluation getCleanEvaluation() {
        return cleanEvaluation;
    }

    public CleanTime getCleanTime() {
        return cleanTime;
    }

    public String getTodayTime() {
        return todayTime;
    }

    public String getTomorrowTime() {
        return tomorrowTime;
    }

    public int getType() {
        return type;
    }

    public void setCleanEvaluation(CleanEvaluation cleanEvaluation) {
        this.cleanEvaluation = cleanEvaluation;
    }

    public void setCleanTime(CleanTime cleanTime) {
        this.cleanTime = cleanTime;
    }

    public void setTodayTime(String todayTime) {
        this.todayTime = todayTime;
    }

    public void setTomorrowTime(String tomorrowTime) {
        this.tomorrowTime = tomorrowTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
