/*
 * Drives the booking confirmation screen for a store room type. onCreate reads the room and date
 * extras through handlePayResult and fills the header in showLoading. It then asks
 * StorePricePresenter for prices, and the answers come back through the StorePriceView callbacks
 * here: selectMonth resets the room count and requests store prices, and showStorePrice displays
 * them. The pay button then submits the booking or opens payment, and showPriceError receives the
 * order number. State shared across these steps is rentStartDate, rentEndDate, roomCount,
 * remainRoomCount and the inherited orderNo and actualPrice, which decide what the pay button does
 * next.
 */
package com.taldevex.xbed.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.QueryStorePriceInfo;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.component.MyEditText;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.presenter.StorePricePresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.GlobalState;
import com.taldevex.xbed.utils.PayRequestHolder;
import com.taldevex.xbed.utils.PriceUtils;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;
import com.taldevex.xbed.view.StorePriceView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Uses the inherited orderNo, actualPrice, orderType, roomName, anchorView and showPayPopup, none
 * of which are declared in this class.
 */
public class StoreBookConfirmActivity extends PayActivity implements StorePriceView {

    private static final String TAG = StoreBookConfirmActivity.class.getName();
    /**
     * Request code for the calendar picker; onActivityResult tells it apart from the login screen,
     * which is started with request code 0.
     */
    private static final int REQUEST_CODE_CALENDAR = 1002;
    /**
     * User type that never has to enter a guest name; compared in both submitBooking and
     * updateNameVisibility.
     */
    private static final int DEFAULT_TYPE = 2;

    /**
     * The extra keys must match those read in handlePayResult. "extra_rent_type" is not written
     * here, so rentType falls back to 1.
     */
    public static Intent newIntent(Context context, int roomTypeId, int channelHotelId, String roomFilePath, String roomName,
                                   int occupancy, int bedCount, String houseType, String rentStart, String rentEnd) {
        Intent intent = new Intent(context, StoreBookConfirmActivity.class);
        intent.putExtra("extra_room_type_id", roomTypeId);
        intent.putExtra("extra_channel_hotel_id", channelHotelId);
        intent.putExtra("extra_room_file_path", roomFilePath);
        intent.putExtra("extra_room_name", roomName);
        intent.putExtra("extra_live_count", occupancy);
        intent.putExtra("extra_bed_count", bedCount);
        intent.putExtra("extra_house_type", houseType);
        intent.putExtra("extra_rent_start_date", rentStart);
        intent.putExtra("extra_rent_end_date", rentEnd);
        return intent;
    }

    @ViewInject(R.id.tv_room_title) private TextView roomTitleView;
    @ViewInject(R.id.tv_description) private TextView descriptionView;
    @ViewInject(R.id.tv_live_count) private TextView liveCountView;
    @ViewInject(R.id.tv_total_price) private TextView totalPriceView;
    @ViewInject(R.id.tv_discount) private TextView discountView;
    @ViewInject(R.id.tv_actual_price) private TextView actualPriceView;

    @ViewInject(R.id.view_balance) private View balanceLayout;

    @ViewInject(R.id.view_deposit) private View depositLayout;
    @ViewInject(R.id.tv_deposit) private TextView depositView;

    @ViewInject(R.id.tv_order_price) private TextView orderPriceView;
    @ViewInject(R.id.view_order_price) private View orderPriceLayout;

    @ViewInject(R.id.tv_orderetaintime) private TextView orderEtaTimeView;

    @ViewInject(R.id.tv_long_rent_rule) private TextView longRentRuleView;
    @ViewInject(R.id.tv_short_rent_rule) private TextView shortRentRuleView;

    @ViewInject(R.id.tv_add_name) private TextView addNameView;
    @ViewInject(R.id.edtTxt_name) private MyEditText nameEdit;

    @ViewInject(R.id.tv_arrive_time_content) private TextView arriveTimeView;

    @ViewInject(R.id.book_room_count) private TextView roomCountView;
    @ViewInject(R.id.tv_room_count) private TextView roomCountViewAlt;
    @ViewInject(R.id.btn_add_room) private Button addRoomButton;
    @ViewInject(R.id.btn_reduce_room) private Button reduceRoomButton;

    private int reservedCount;

    private int roomTypeId;
    private String roomFilePath;
    private int occupancy;
    private int bedCount;
    private String houseType;
    private String pickedDate;
    /**
     * Makes sure the morning hint dialog in showStorePrice appears at most once for each activity
     * instance.
     */
    private boolean morningHintShown;
    /** total remain room count */
    private int remainRoomCount;
    private int channelHotelId;
    private int rentType = 1;

    private StorePricePresenter bookPresenter;

    private String guestName;
    /** order arrive time to hotel */
    private String arriveTime = "14:00 ~ 15:00";

    /**
     * Set true in onResume and false in onStop; closeReceiver reads it to decide whether to open
     * the order detail before finishing.
     */
    private Boolean resumed;

    @ViewInject(R.id.tv_checkin) private TextView checkinTextView;
    @ViewInject(R.id.view_diver) private View dividerView;
    @ViewInject(R.id.tv_checkin_date) private TextView checkinDateView;
    @ViewInject(R.id.tv_check_in_weekday) private TextView checkinWeekdayView;
    @ViewInject(R.id.select_checkin_date) private View selectCheckinLayout;
    @ViewInject(R.id.view_select_coupon) private View selectCouponLayout;
    @ViewInject(R.id.tv_checkout_date) private TextView checkoutDateView;
    @ViewInject(R.id.tv_check_out_weekday) private TextView checkoutWeekdayView;

    private String rentStartDate;
    private String rentEndDate;

    /** room cover */
    @ViewInject(R.id.iv_room) private ImageView roomImageView;

    private int pendingCount = 0;
    /**
     * Starts at 1 and is reset to 1 by every selectMonth callback.
     */
    private int roomCount = 1;
    /**
     * Holds exactly the start and end date, rebuilt whenever the dates change, and is handed to
     * the calendar picker as the current selection.
     */
    private List<Date> selectedDates = new ArrayList<>();

    @Event({R.id.btn_pay, R.id.btn_add_room, R.id.btn_reduce_room, R.id.select_checkin_date, R.id.iv_select_arrive_time, R.id.tv_short_rent_rule,
            R.id.view_coupon, R.id.select_checkout_date, R.id.view_select_coupon, R.id.balance_layout, R.id.view_balance})
    private void onPayOptionClick(View view) {
        // Clicked ids with no case below, such as the coupon and balance views, pass through the
        // switch without doing anything.
        switch (view.getId()) {
            case R.id.select_checkin_date:
            case R.id.select_checkout_date:
                if (!ClickUtils.isFastDoubleClick()) {
                    showLoadingDialog();
                    // The loading dialog shown here is hidden by whichever view callback the
                    // presenter answers with, such as showPriceCalendar or showCalendarError.
                    bookPresenter.loadPriceByMonth(roomTypeId);
                }
                break;
            case R.id.iv_select_arrive_time:
                // The clicked slot carries its text as the view tag, and the field and label
                // change only when the slot differs from the current one.
                DialogHelper.showArriveTimeDialog(this, ClickUtils.getArriveTimes(), arriveTime, new DialogCallbacks.OnDialogClickListener() {

                    @Override
                    public void onDialogClick(DialogFragment dialogFragment, View clickedView, View view) {
                        dialogFragment.dismissDialog();
                        if (clickedView.getTag() != null) {
                            String s = (String) clickedView.getTag();
                            if (s != null && !s.equals(arriveTime)) {
                                arriveTime = s;
                                arriveTimeView.setText(arriveTime);
                            }
                        }
                    }
                });
                break;
            // Routing: a user who is not logged in goes to login (request 0). Missing dates
            // restart date selection. With no order yet, or a zero amount, the booking is
            // submitted. Otherwise the pay popup opens for the existing order.
            case R.id.btn_pay:
                if (!ClickUtils.isFastDoubleClick())
                    if (!AppApplication.getInstance().isLogin()) {
                        startActivityForResult(new Intent(StoreBookConfirmActivity.this, LoginActivity.class),
                                0);
                    } else {
                        if (rentStartDate == null || rentEndDate == null) {
                            showLoadingDialog();
                            bookPresenter.loadPriceByMonth(roomTypeId);
                        } else if (orderNo == null) {
                            submitBooking();
                        } else if (actualPrice == 0) {
                            submitBooking();
                        } else showPayPopup();
                    }
                break;
            case R.id.btn_add_room:
                // The count label changes at once, but the price reload is posted 500 ms later.
                // When ClickUtils reports a fast repeat click, the pending reload is removed
                // first, so a burst of taps triggers one reload. Example: with roomCount 2 and
                // remainRoomCount 3, a tap makes 3 and disables add, because 3 < 3 is false.
                ++roomCount;
                roomCountViewAlt.setText(String.valueOf(roomCount));
                if (ClickUtils.isFastDoubleClick()) {
                    roomCountViewAlt.removeCallbacks(updateRoomCountTask);
                }
                roomCountViewAlt.postDelayed(updateRoomCountTask, 500L);
                addRoomButton.setEnabled(roomCount < remainRoomCount);
                reduceRoomButton.setEnabled(roomCount == 1 ? false : true);
                break;
            case R.id.btn_reduce_room:
                // Nothing stops the count below 1 except the reduce button being disabled once
                // roomCount reaches 1.
                --roomCount;
                roomCountViewAlt.setText(String.valueOf(roomCount));
                reduceRoomButton.setEnabled(roomCount == 1 ? false : true);
                addRoomButton.setEnabled(roomCount < remainRoomCount);
                if (ClickUtils.isFastDoubleClick()) {
                    roomCountViewAlt.removeCallbacks(updateRoomCountTask);
                }
                roomCountViewAlt.postDelayed(updateRoomCountTask, 500L);
                break;
            case R.id.tv_short_rent_rule:
                ClickUtils.openWebPage(this, AppApplication.getInstance().getShortRentRuleUrl());
                break;
        }
    }

    /**
     * Reveals the balance area and sets the name input's visibility before binding the amounts.
     */
    private void showPrice(QueryStorePriceInfo queryStorePriceInfo) {
        balanceLayout.setVisibility(View.VISIBLE);
        updateNameVisibility();
        bindPriceInfo(queryStorePriceInfo);
    }

    /**
     * The amounts are divided by 100 before formatting, so a room charge of 12800 is shown as 128
     * in two-decimal form. actualPrice is kept because the pay button and showPriceError branch on
     * it being 0.
     */
    private void bindPriceInfo(QueryStorePriceInfo queryStorePriceInfo) {
        orderPriceLayout.setVisibility(View.VISIBLE);
        totalPriceView.setText(String.format("￥%s",
                AppConstants.twoDecimalFormat.format((double) queryStorePriceInfo.getRoomCharge() / 100D)));
        orderPriceView.setText(String.format("￥%s", AppConstants.twoDecimalFormat.format((double) queryStorePriceInfo.getOrderTotalCharge() / 100D)));
        actualPrice = queryStorePriceInfo.getPayAmount();
        actualPriceView.setText(PriceUtils.formatPrice(actualPrice));
        longRentRuleView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
    }

    /**
     * Fills the header rather than showing a spinner. It relies on the start and end dates from
     * the launch intent, and it ends by requesting calendar prices.
     */
    private void showLoading() {
        selectedDates.clear();
        selectedDates.add(DateUtils2.parseDate(rentStartDate));
        selectedDates.add(DateUtils2.parseDate(rentEndDate));

        checkinWeekdayView.setText(DateUtils2.getWeekday(rentStartDate));
        checkoutWeekdayView.setText(DateUtils2.getWeekday(rentEndDate));

        checkoutDateView.setText(rentEndDate);
        checkinDateView.setText(rentStartDate);
        orderEtaTimeView.setText(AppApplication.getInstance().getOrderRetainTime());
        String string1 = getString(R.string.long_rent_rule1);
        String string2 = "《" + getString(R.string.short_rent_rule) + "》";
        SpannableString spannableString = new SpannableString(string1 + string2);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_primary));
        // Colours only the bracketed rule title, from the end of string1 to the end of the text;
        // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        spannableString.setSpan(foregroundColorSpan, string1.length(), spannableString.length(), 18);
        shortRentRuleView.setText(spannableString);
        shortRentRuleView.setVisibility(View.VISIBLE);

        roomTitleView.setText(roomName);
        if (houseType != null)
            descriptionView.setText(houseType);
        if (occupancy != 0) {
            liveCountView.setText(String.format(Locale.US, "可住%d人", occupancy));
        }
        ImageLoader2.loadImage(this, R.drawable.pic_xbed, roomFilePath, 4, roomImageView);

        arriveTimeView.setText(arriveTime);

        showLoadingDialog();
        // The end date is passed before the start date, the same order used in onActivityResult.
        bookPresenter.loadCalendarPrices(rentEndDate, rentStartDate, roomTypeId);
    }

    /**
     * A name is required only for users who are neither DEFAULT_TYPE nor verified. An empty name
     * shows a toast and returns before any loading dialog appears.
     */
    private void submitBooking() {
        if (AppApplication.getInstance().getUserType() != DEFAULT_TYPE && !AppApplication.getInstance().isVerified()) {
            if (nameEdit.getString().toString() == null || nameEdit.getString().toString().length() == 0) {
                showShortResToast(R.string.register_name);
                return;
            }
            guestName = nameEdit.getString().toString();
        }
        showLoadingDialog();
        // For DEFAULT_TYPE or verified users, guestName is not read from the input and keeps
        // whatever value it already had, null at first.
        bookPresenter.loadPriceDetail(rentStartDate, rentEndDate, roomTypeId, roomCount, guestName, arriveTime);
    }

    /**
     * Must agree with the condition in submitBooking, or the name could be required while its
     * input is hidden.
     */
    private void updateNameVisibility() {
        if (AppApplication.getInstance().getUserType() == DEFAULT_TYPE || AppApplication.getInstance().isVerified()) {
            addNameView.setVisibility(View.GONE);
            nameEdit.setVisibility(View.GONE);
        } else {
            addNameView.setVisibility(View.VISIBLE);
            nameEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With both dates null, the next pay tap requests month prices instead of submitting.
     */
    private void clearSelectedDates() {
        rentStartDate = null;
        checkinDateView.setText(R.string.select_date);
        rentEndDate = null;
        checkoutDateView.setText(R.string.select_date);
        balanceLayout.setVisibility(View.GONE);
    }

    // Reloads the prices once the room count has been changed
    private Runnable updateRoomCountTask = new Runnable() {

        @Override
        public void run() {
            showLoadingDialog();
            // Reads roomCount when it runs, so after a burst of taps the prices are fetched for
            // the final count.
            bookPresenter.loadStorePrices(rentStartDate, rentEndDate, roomTypeId, roomCount);
        }
    };

    @Override
    public void showStorePrice(QueryStorePriceInfo queryStorePriceInfo) {
        hideLoadingDialog();
        // Clearing orderNo means that after any fresh price, the pay tap creates a new booking
        // instead of paying an older order.
        orderNo = null;
        remainRoomCount = queryStorePriceInfo.getRemainRoomCount();
        // Confirming the morning hint shows the price; the other button restarts date selection
        // and leaves the price unshown.
        if (queryStorePriceInfo.getIsMorning() == 1 && !morningHintShown) {
            morningHintShown = true;
            DialogHelper.showFullFieldsDialog(StoreBookConfirmActivity.this, R.string.hint, R.string.book_hint,
                    R.string.i_know, R.string.book_again, "dialog_book_confirm", new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment dialogFragment, View clickedView, View view) {
                            dialogFragment.dismissDialog();
                            if (clickedView.getId() == R.id.confirm_tv)
                                showPrice(queryStorePriceInfo);
                            else {
                                showLoadingDialog();
                                bookPresenter.loadPriceByMonth(roomTypeId);
                            }
                        }
                    });
        } else
            showPrice(queryStorePriceInfo);
    }

    @Override
    public void showError(String errorText) {
        hideLoadingDialog();
        showErrorText(errorText);
    }

    @Override
    protected boolean isDirectPay() {
        return true;
    }

    @Override
    protected int getPayState() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before handlePayResult and showLoading, because showLoading
        // writes to the injected views. It also uses the fields and the presenter that
        // handlePayResult creates.
        anchorView = View.inflate(this, R.layout.activity_book_store_room, null);
        setContentView(anchorView);
        handlePayResult(getIntent());
        showLoading();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taldevex.action.CLOSE_ACTIVITY");
        // Unregistered in onDestroy, which also sets the receiver to null.
        registerReceiver(closeReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared pay request so it does not outlive this screen.
        PayRequestHolder.payReq = null;
        unregisterReceiver(closeReceiver);
        closeReceiver = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // The evaluation request is made only for a logged-in user whose evaluate state is 1 and
        // whose evaluate dialog has been neither shown nor ignored.
        if (AppApplication.getInstance().isLogin() && AppApplication.getInstance().getEvaluateState() == 1
                && !AppApplication.getInstance().isEvaluateDialogShown()
                && !AppApplication.getInstance().isEvaluateIgnored()) {
            ApiRequests.waitEvaluate(261, 20, 1, new ResponseHandler(getContext()));
        }
    }

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // After a 2-second delay it opens the order detail for GlobalState.currentValue, but
            // only while this screen is in the foreground; it finishes in either case.
            if ("com.taldevex.action.CLOSE_ACTIVITY".equals(intent.getAction()))
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (resumed)
                            startActivity(OrderDetailActivity.createIntentFromBooking(getBaseContext(),
                                    GlobalState.currentValue, true));
                        finish();
                    }
                }, 2000L);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Reads the launch extras. The date fields are overwritten only when their extras are present,
     * and a new presenter is created on every call, even when payIntent is null.
     */
    public void handlePayResult(Intent payIntent) {
        if (payIntent != null) {
            roomTypeId = payIntent.getIntExtra("extra_room_type_id", 0);
            channelHotelId = payIntent.getIntExtra("extra_channel_hotel_id", 0);
            roomFilePath = payIntent.getStringExtra("extra_room_file_path");
            roomName = payIntent.getStringExtra("extra_room_name");
            occupancy = payIntent.getIntExtra("extra_live_count", 0);
            bedCount = payIntent.getIntExtra("extra_bed_count", 0);
            houseType = payIntent.getStringExtra("extra_house_type");
            if (payIntent.hasExtra("extra_rent_start_date")) {
                rentStartDate = payIntent.getStringExtra("extra_rent_start_date");
            }
            if (payIntent.hasExtra("extra_rent_end_date")) {
                rentEndDate = payIntent.getStringExtra("extra_rent_end_date");
            }
            rentType = payIntent.getIntExtra("extra_rent_type", 1);
        }
        bookPresenter = new StorePricePresenter(this);
    }

    @Override
    public void showPriceCalendar(String pickedDate, HashMap<String, CalendarItemInfo> items) {
        hideLoadingDialog();
        this.pickedDate = pickedDate;
        // When DateUtils2.isBefore reports the current start before pickedDate, the screen shows a
        // message and does not open the picker.
        if (DateUtils2.isBefore(rentStartDate, pickedDate)) {
            showMessage("所选日期不能早于当前日期");
        } else {
            startActivityForResult(CalendarPickerActivity.createIntent(this,
                    this.pickedDate,
                    items,
                    roomTypeId,
                    selectedDates,
                    1),
                    REQUEST_CODE_CALENDAR);
        }
    }

    @Override
    public void showCalendarError(String errorText) {
        hideLoadingDialog();
        clearSelectedDates();
        showErrorText(errorText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case REQUEST_CODE_CALENDAR:
                // A cancelled picker or a null intent leaves the dates unchanged. Otherwise the
                // header is refreshed as in showLoading, and calendar prices are reloaded for the
                // new range.
                if (resultCode == RESULT_OK && intent != null) {
                    rentStartDate = intent.getStringExtra("extra_begin_date");
                    rentEndDate = intent.getStringExtra("extra_end_date");
                    selectedDates.clear();
                    selectedDates.add(DateUtils2.parseDate(rentStartDate));
                    selectedDates.add(DateUtils2.parseDate(rentEndDate));

                    checkinWeekdayView.setText(DateUtils2.getWeekday(rentStartDate));
                    checkoutWeekdayView.setText(DateUtils2.getWeekday(rentEndDate));

                    checkinDateView.setText(rentStartDate);
                    checkoutDateView.setText(rentEndDate);

                    showLoadingDialog();
                    bookPresenter.loadCalendarPrices(rentEndDate, rentStartDate, roomTypeId);
                }
                break;
            // Returning from login with RESULT_OK rechecks whether a guest name is needed.
            case 0:
                if (resultCode == RESULT_OK) {
                    updateNameVisibility();
                }
                break;
        }
    }

    @Override
    public void selectMonth(int remainRoomCount) {
        hideLoadingDialog();
        this.remainRoomCount = remainRoomCount;
        roomCount = 1;
        roomCountView.setText(String.format(getString(R.string.book_room_count_overplus), this.remainRoomCount));
        roomCountViewAlt.setText(String.valueOf(roomCount));
        reduceRoomButton.setEnabled(roomCount == 1 ? false : true);
        addRoomButton.setEnabled(roomCount < this.remainRoomCount);
        showLoadingDialog();
        bookPresenter.loadStorePrices(rentStartDate, rentEndDate, roomTypeId, roomCount);
    }

    /**
     * Stores the order number returned by the presenter and sets orderType to 4. A zero amount
     * goes straight to the main screen and finishes. Otherwise the pay popup opens, and later pay
     * taps reopen it for this order.
     */
    @Override
    public void showPriceError(String orderNo) {
        hideLoadingDialog();
        orderType = 4;
        this.orderNo = orderNo;
        if (actualPrice == 0) {
            startActivity(MainActivity.createIntent(this, false, true));
            finish();
        } else
            showPayPopup();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void showPayError(String errorText) {
        hideLoadingDialog();
        showErrorText(errorText);
    }

    @Override
    public void showBookError(String errorText) {
        hideLoadingDialog();
        showErrorText(errorText);
    }

    /**
     * errorText is ignored here, and a fixed resource message is shown instead.
     */
    @Override
    public void showStockError(String errorText) {
        hideLoadingDialog();
        DialogHelper.showDialogByResIdsWithTag(this, R.string.hint, R.string.room_none_notice, R.string.know, "dialog_book_chagne",
                new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment dialogFragment, View clickedView, View view) {
                        dialogFragment.dismissDialog();
                    }
                });
    }

    /**
     * Confirming restarts date selection. The other button opens the store detail for the same
     * hotel and dates, then finishes.
     */
    @Override
    public void showRoomError(String errorText) {
        hideLoadingDialog();
        DialogHelper.showFullFieldsDialog(StoreBookConfirmActivity.this, R.string.hint, R.string.room_less_notice, R.string.change_data,
                R.string.change_room_type, "dialog_book_chagne", new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment dialogFragment, View clickedView, View view) {
                        dialogFragment.dismissDialog();
                        if (clickedView.getId() == R.id.confirm_tv) {
                            showLoadingDialog();
                            bookPresenter.loadPriceByMonth(roomTypeId);
                        } else {
                            startActivity(StoreDetailActivity.newIntent(
                                    StoreBookConfirmActivity.this,
                                    channelHotelId,
                                    rentStartDate,
                                    rentEndDate));
                            finish();
                        }
                    }
                });
    }

    @Override
    public void showBlockError(String errorText) {
        hideLoadingDialog();
        showErrorText(errorText);
    }

    @Override
    public void showEmptyOrders() {
        hideLoadingDialog();
        showErrorText("所选日期没有房间了,请重新选择日期");
    }
}
