/*
 * Serializable holder for a start and end time kept as plain strings; nothing here parses or
 * compares them, so their format is whatever callers store.
 */
package com.taldevex.xbed.Req;

import java.io.Serializable;

/**
 *  时间信息
 */
public class TimeInfo implements Serializable {
    private String start;   // 开始时间
    private String end;     // 结束时间


    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
