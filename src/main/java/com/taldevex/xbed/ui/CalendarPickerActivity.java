/*
 * Lets the user pick a check-in and check-out range on a calendar. The calendar runs from a begin
 * date to the first day of the month three months later, and the pair is returned as strings
 * formatted by DateUtils2.formatIsoDate. Callers build the intent with a createIntent overload,
 * and readIntentExtras reads it in onCreate and again in onNewIntent. setupCalendar then sets up
 * the calendar from a preselected pair, from an extension start date, or from neither. Calendar
 * callbacks update checkInDate, checkOutDate and the confirm button. When activityFlag is
 * non-zero, each complete range asks the presenter for a price, and setStatus, showContent or
 * showError set the button's label and whether it is enabled.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.component.timessquare.CalendarCellDecorator;
import com.taldevex.xbed.component.timessquare.CalendarPickerView;
import com.taldevex.xbed.presenter.HotelPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.view.StatusView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CalendarPickerActivity extends SwipeBackActivity implements CalendarPickerView.OnDateSelectedListener, StatusView {
    /**
     * First selectable day. When null, setupCalendar starts the calendar from the current time.
     */
    private String beginDate;
    /**
     * When set, the check-in is fixed to this date and finishWithDates leaves the dates stored in
     * AppApplication untouched.
     */
    private String extendStartDate;
    /**
     * Used only together with extendStartDate, to preselect the whole extension range.
     */
    private String endDate;
    /**
     * Exactly two entries preselect a check-in/check-out pair. The first entry is also checked
     * against beginDate.
     */
    private List<Date> selectedDates;
    private Date checkInDate;
    private Date checkOutDate;
    private HashMap<String, CalendarItemInfo> roomStatus;

    private HotelPresenter presenter;

    /**
     * Stays 1 when no rent-type extra is given.
     */
    private int rentType = 1;


    /**
     * Omitted extras keep their earlier values, since readIntentExtras checks hasExtra. The
     * exceptions are beginDate and selectedDates, which each intent overwrites, with null if
     * absent.
     */
    public static Intent createIntent(Context context,
                                      String beginDate,
                                      String extendStartDate,
                                      String endDate,
                                      HashMap<String, CalendarItemInfo> roomStatus,
                                      int rentType){
        Intent intent = new Intent(context, CalendarPickerActivity.class);
        intent.putExtra("extra_begin_date", beginDate);
        intent.putExtra("extra_extend_start_date", extendStartDate);
        intent.putExtra("extra_end_date", endDate);
        intent.putExtra("extra_room_status", roomStatus);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }
    public static Intent createIntent(Context context,
                                      String beginDate,
                                      String extendStartDate,
                                      HashMap<String, CalendarItemInfo> roomStatus,
                                      int rentType){
        Intent intent = new Intent(context, CalendarPickerActivity.class);
        intent.putExtra("extra_begin_date", beginDate);
        intent.putExtra("extra_extend_start_date", extendStartDate);
        intent.putExtra("extra_room_status", roomStatus);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }

    private int roomTypeId;
    /**
     * Non-zero switches the screen to price mode: complete ranges load a price before confirm is
     * enabled.
     */
    private int activityFlag;

    /**
     * The only overload that sets the room type id and the activity flag, so it is the only way to
     * turn on price mode.
     */
    public static Intent createIntent(Context context,
                                      String beginData,
                                      HashMap<String, CalendarItemInfo> roomStatus,
                                      int roomTypeId,
                                      List<Date> selectedDates,
                                      int activityFlag
    ){
        Intent intent = new Intent(context, CalendarPickerActivity.class);
        intent.putExtra("extra_begin_date", beginData);
        intent.putExtra("extra_room_status", roomStatus);
        intent.putExtra("extra_room_type_id", roomTypeId);
        // The list passed in must itself implement Serializable, or this cast throws
        // ClassCastException.
        intent.putExtra("extra_selected_dates", (Serializable)selectedDates);
        intent.putExtra("extra_activity_flag", activityFlag);
        return intent;
    }

    public static Intent createIntent(Context context,
                                      String beginDate,
                                      HashMap<String, CalendarItemInfo> roomStatus,
                                      List<Date> selectedDates,
                                      int rentType){
        Intent intent = new Intent(context, CalendarPickerActivity.class);
        intent.putExtra("extra_begin_date", beginDate);
        intent.putExtra("extra_room_status", roomStatus);
        intent.putExtra("extra_selected_dates", (Serializable)selectedDates);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }

    public static Intent createIntent(Context context,
                                      String beginDate,
                                      List<Date> selectedDates){
        Intent intent = new Intent(context, CalendarPickerActivity.class);
        intent.putExtra("extra_begin_date", beginDate);
        intent.putExtra("extra_selected_dates", (Serializable)selectedDates);
        return intent;
    }

    public static Intent createIntent(Context context,
                                      String beginDate,
                                      List<Date> selectedDates,
                                      int rentType){
        Intent intent = new Intent(context, CalendarPickerActivity.class);
        intent.putExtra("extra_begin_date", beginDate);
        intent.putExtra("extra_selected_dates", (Serializable)selectedDates);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }

    @ViewInject(R.id.calendar_view)
    private CalendarPickerView calendarView;
    @ViewInject(R.id.tv_title)
    private TextView titleView;

    @ViewInject(R.id.confirm_btn)
    private Button confirmButton;

    @Event({R.id.ic_close, R.id.confirm_btn})
    private void onViewClicked(View view){
        switch(view.getId()){
            case R.id.ic_close:
                finish();
                break;
            case R.id.confirm_btn:
                finishWithDates(checkInDate, checkOutDate);
                break;
            default:
                break;
        }
    }

    private void finishWithDates(Date checkInDate, Date checkOutDate){
        // TextUtils.isEmpty counts both null and "" as empty, so only a non-empty extension start
        // skips saving the dates.
        if(TextUtils.isEmpty(extendStartDate)) {
            // 没有续住开始日期时才记录入住和离店日期
            AppApplication.getInstance().setCheckinTime(checkInDate);
            AppApplication.getInstance().setCheckoutTime(checkOutDate);
        }
        Intent intent = new Intent();
        // The result reuses the launch keys extra_begin_date and extra_end_date for check-in and
        // check-out.
        intent.putExtra("extra_begin_date", DateUtils2.formatIsoDate(checkInDate));
        intent.putExtra("extra_end_date", DateUtils2.formatIsoDate(checkOutDate));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            beginDate = intent.getStringExtra("extra_begin_date");
            // Optional extras are guarded by hasExtra, so on onNewIntent the fields keep earlier
            // values when a later intent omits them.
            if (intent.hasExtra("extra_extend_start_date")) {
                extendStartDate = intent.getStringExtra("extra_extend_start_date");
            }
            if (intent.hasExtra("extra_end_date")) {
                endDate = intent.getStringExtra("extra_end_date");
            }
            if (intent.hasExtra("extra_room_status")) {
                roomStatus = (HashMap<String, CalendarItemInfo>)intent.getSerializableExtra("extra_room_status");
            }
            selectedDates = (List<Date>)intent.getSerializableExtra("extra_selected_dates");
            if(intent.hasExtra("extra_rent_type")){
                rentType = intent.getIntExtra("extra_rent_type", 1);
            }

            if(intent.hasExtra("extra_room_type_id")) {
                roomTypeId = intent.getIntExtra("extra_room_type_id",0);
            }
            if(intent.hasExtra("extra_activity_flag")){
                activityFlag = intent.getIntExtra("extra_activity_flag",0);
            }
            //如果选中的入住日期早于开始日期, 清空已选日期
            if(selectedDates != null && selectedDates.size() > 0 && !TextUtils.isEmpty(beginDate)){
                Date beginDatetime = DateUtils2.parseDate(beginDate);
                Date selectedFirstDate = selectedDates.get(0);
                if(beginDatetime.after(selectedFirstDate)){
                    showErrorText("选择入住日期不能早于当前日期");
                    selectedDates.clear();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_picker);
        readIntentExtras(getIntent());
        setupCalendar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
        setupCalendar();
    }

    private void setupCalendar(){
        Calendar beginCalendar = Calendar.getInstance();
        if(beginDate !=null){
            beginCalendar.setTime(DateUtils2.parseDate(beginDate));
        }
        titleView.setText(R.string.pick_check_in_date);
        Log.v("选择","选择1");
        // Enabled here only for an exact preselected pair. The extension branch and later
        // callbacks can enable it too.
        confirmButton.setEnabled(selectedDates !=null && selectedDates.size() == 2);
        Calendar endCalendar = Calendar.getInstance();// 设置结束日期为日期开始后的三个月
        endCalendar.setTime(beginCalendar.getTime());
        endCalendar.add(Calendar.MONTH,3);
        // Example: a begin date on day 20 of a month gives an end bound of day 1 three months
        // later.
        endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendarView.setDecorators(Arrays.<CalendarCellDecorator>asList(
                new com.taldevex.xbed.component.timessquare.SelectionCellDecorator()));
        // This base set-up is applied in every case. Each branch below calls init again with the
        // same bounds and adds its own selection, items and rent type.
        calendarView
                .init(beginCalendar.getTime(), endCalendar.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);

        // A preselected pair takes priority over an extension start date.
        if(selectedDates != null && selectedDates.size() == 2){
            checkInDate = selectedDates.get(0);
            checkOutDate = selectedDates.get(1);
            Log.v("选择","选择2");
            calendarView
                    .init(beginCalendar.getTime(), endCalendar.getTime())
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(selectedDates)
                    .withCalendarItems(roomStatus)
                    .withRentType(rentType);
        } else if(extendStartDate != null){
            // An extension with a known end preselects the whole range and enables confirm without
            // waiting for a callback.
            if(endDate !=null){
                checkInDate = DateUtils2.parseDate(extendStartDate);
                checkOutDate = DateUtils2.parseDate(endDate);
                confirmButton.setEnabled(true);
                calendarView
                        .init(beginCalendar.getTime(), endCalendar.getTime())
                        .inMode(CalendarPickerView.SelectionMode.RANGE)
                        .withSelectedRange(DateUtils2.parseDate(extendStartDate), DateUtils2.parseDate(endDate))
                        .withCalendarItems(roomStatus)
                        .withRentType(rentType);
            }else {
                // With only the extension start, check-in is fixed there and the title asks for
                // the leaving date.
                calendarView
                        .init(beginCalendar.getTime(), endCalendar.getTime())
                        .inMode(CalendarPickerView.SelectionMode.RANGE)
                        .withFixedCheckIn(DateUtils2.parseDate(extendStartDate))
                        .withCalendarItems(roomStatus)
                        .withRentType(rentType);
                titleView.setText(R.string.pick_leave_room_date);
            }
        } else{
            calendarView
                    .init(beginCalendar.getTime(), endCalendar.getTime())
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withCalendarItems(roomStatus)
                    .withRentType(rentType);
        }

        //set listener
        calendarView.setOnDateSelectedListener(this);

        // In price mode a preselected pair loads its price at once and the title is cleared. The
        // price callbacks then set the confirm button.
        if(selectedDates != null && selectedDates.size() == 2 && activityFlag != 0){
            checkInDate = selectedDates.get(0);
            checkOutDate = selectedDates.get(1);
            titleView.setText("");
            if(presenter == null){
                presenter = new HotelPresenter(this);
            }
            showLoadingDialog();
            // Arguments go check-out first, then check-in, then room type id, the same order as in
            // onRangeSelected.
            presenter.loadHotelPrices(DateUtils2.formatIsoDate(checkOutDate),DateUtils2.formatIsoDate(checkInDate), roomTypeId);
        }

    }

    @Override
    public void onDateSelected(Date date) {

    }

    @Override
    public void onRangeSelected(Date startDate, Date endDate) {
        checkInDate = startDate;
        checkOutDate = endDate;
        titleView.setText(R.string.pick_check_in_date);

        // In price mode confirm stays as it is until setStatus, showContent or showError answers.
        // Otherwise a complete range enables it right away.
        if(activityFlag != 0){
            if(presenter == null){
                presenter = new HotelPresenter(this);
            }
            showLoadingDialog();
            presenter.loadHotelPrices(DateUtils2.formatIsoDate(endDate), DateUtils2.formatIsoDate(startDate),roomTypeId);
            return ;
        }
        confirmButton.setEnabled(true);
    }

    @Override
    public void onCheckInSelected(Date date) {
        // The first tap of a range asks for the leaving date and disables confirm until the range
        // is complete.
        titleView.setText(R.string.pick_leave_room_date);
        confirmButton.setEnabled(false);
    }

    @Override
    public void onDateUnselected() {

    }


    @Override
    public void setStatus(int price) {
        hideLoadingDialog();
        // The returned price fills the book-now label, and confirm becomes available.
        confirmButton.setText(String.format(getString(R.string.room_type_count_book_now), price));
        confirmButton.setEnabled(true);
    }

    @Override
    public void showContent() {
        hideLoadingDialog();
        // With no price, the label shows 0 and confirm stays disabled.
        confirmButton.setText(String.format(getString(R.string.room_type_count_book_now), 0));
        confirmButton.setEnabled(false);
    }

    @Override
    public void showError(String message) {
        hideLoadingDialog();
        showMessage(message);
        // After an error, the button asks the user to pick the dates again and stays disabled
        // until a new range is chosen.
        confirmButton.setText(R.string.picker_date_again);
        confirmButton.setEnabled(false);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
