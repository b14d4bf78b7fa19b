/*
 * Holds the int codes that tag BusEvent instances posted on RxBus.
 */
package com.taldevex.xbed.utils.event;

/**
 * 存储事件相关常量
 */
public class EventCodes {

    // code标记事件类型
    public static int codeFirst = 1;
    public static int codeSecond = 2;
}
