/*
 * Pairs an int code with any payload; set only at construction and read by RxBus.observe(code,
 * clazz).
 */
package com.taldevex.xbed.utils.event;

public class BusEvent {

    // 事件标记
    private int code;
    // 事件携带数据
    private Object data;

    /**
     * Leaves code at 0 and data null.
     */
    public BusEvent() {}

    public BusEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
