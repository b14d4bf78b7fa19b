/*
 * Extends BaseView with a callback receiving a CalendarInfo result and a text error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.CalendarInfo;

public interface CalendarView extends BaseView {

    void showCalendar(CalendarInfo result);

    void showError(String text);
}
