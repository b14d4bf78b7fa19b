/*
 * A hook that lets callers restyle a bound calendar cell, given only the view and its date.
 */
package com.taldevex.xbed.component.timessquare;

import java.util.Date;

/**
 * 日历格子的装饰器, 在格子的状态和文字设置好之后调用
 */
public interface CalendarCellDecorator {

    void decorate(CalendarCellView cellView, Date date);
}
