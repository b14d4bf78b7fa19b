/*
 * Contract for the first styling pass on each cell. It receives the day's selection, the per-day
 * price and state map keyed by date, and the exclusive upper date bound.
 */
package com.taldevex.xbed.component.timessquare;

import com.taldevex.xbed.bean.CalendarItemInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 按价格和房态装饰日历格子: 设置可订/已订状态和格子文字
 */
public interface CalendarDecorator {

    void decorate(CalendarCellView cellView, MonthCellDescriptor cellDescriptor, Date cellDate, Calendar today,
                  boolean isSelected, boolean isWeekend, HashMap<String, CalendarItemInfo> calendarItemInfoMap, Date maxDate);
}
