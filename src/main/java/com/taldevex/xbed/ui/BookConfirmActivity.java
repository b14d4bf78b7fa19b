/*
 * Runs a booking confirmation screen for one room, covering both a new short or long rental and an
 * extension of an existing stay. handlePayResult reads the launch extras into fields and builds an
 * OrderPresenter. showEmptyOrders then lays out the static parts and, when both dates are set and
 * the user is logged in, asks the presenter for a quote. The presenter answers through the
 * PriceView callbacks; showPrice, showPriceInfo and refreshPriceViews fill the price rows and set
 * actualPrice. Coupon, calendar and login screens return through onActivityResult, and each change
 * clears the choices that depend on it and asks for a new quote. A pay tap first creates the order
 * with showLoading, and showPriceByDay then opens the order detail for a zero total or shows the
 * payment popup.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kyleduo.switchbutton.SwitchButton;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.ActivityItem;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.CouponItem;
import com.taldevex.xbed.bean.QueryPriceInfo;
import com.taldevex.xbed.component.MyEditText;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.presenter.OrderPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.FormatUtils;
import com.taldevex.xbed.utils.GlobalState;
import com.taldevex.xbed.utils.PayRequestHolder;
import com.taldevex.xbed.utils.PriceUtils;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;
import com.taldevex.xbed.view.PriceView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class BookConfirmActivity extends PayActivity implements PriceView {

    private static final String TAG = BookConfirmActivity.class.getName();

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
     * must stay distinct from the others.
     */
    private static final int REQUEST_COUPON_SELECT = 2;
    private static final int REQUEST_CALENDAR_PICK = 1002;
    private static final int REQUEST_LOGIN = 1003;

    /**
     * Holds the chosen check-in and check-out dates as parsed Date values, in that order.
     * handlePayResult and the calendar result rebuild it, resetPriceViews and showRangeError clear
     * it, and showDayPrices hands it to the calendar picker as the preselected range.
     */
    private List<Date> calendarDates = new ArrayList<>();

    /**
     * Activity id chosen in the coupon picker; -1 means none, and showPrice only looks up a title
     * when the id is above zero.
     */
    private int couponActivityId = -1;
    private int couponCount = 0;
    private int roomCount = 0;
    private String couponHint = "";
    /**
     * An empty string means no coupon is applied; showPriceInfo only replaces the coupon lists
     * from a quote while it is empty.
     */
    private String cardCode = "";//优惠卷的code
    /**
     * Text returned by the coupon picker, shown as the selection label when a card code is set and
     * no activity is chosen.
     */
    private String couponDescription = "";

    /**
     * Created in handlePayResult. Every quote, order and room-status request goes through it, so
     * it must exist before showEmptyOrders runs.
     */
    private OrderPresenter bookingPresenter;

    private int roomId;
    private String roomFilePath;
    /**
     * Date strings in the form DateUtils2 parses; both default to the app's stored check-in and
     * check-out times when the launch intent omits them. For an extension, showEmptyOrders sets
     * endDate to null so the user has to pick a new end date.
     */
    private String rentStartDate;
    private String endDate;

    private String houseType; // 房型
    private int liveCount; // 可住人数
    /**
     * Non-null only for an extension of an existing stay. It switches the layout, skips the
     * guest-name check, and sends showLoading to submitOrder instead of submitFullBooking.
     */
    private String extendStartDate;
    private String selectedDate;

    /**
     * Latest quote and the lists it carried; couponItems and disabledCouponItems are passed to the
     * coupon picker, and couponItems is scanned when the picker returns a card code.
     */
    private QueryPriceInfo queryPriceInfo;
    private List<ActivityItem> activityItems;
    private List<CouponItem> couponItems;
    private List<CouponItem> disabledCouponItems;
    /**
     * Coupon matched from couponItems after the picker returns. It is cleared when dates change,
     * when the picker returns no code, and just before an order is submitted.
     */
    private CouponItem selectedCoupon;

    private int rentType = 1; // 1:短租，其他为长租
    private int pendingBargain = 0;
    /**
     * Default arrival window; it is replaced from the arrival-time dialog and sent with a new
     * booking.
     */
    private String arriveTime = "14:00 ~ 15:00";
    /**
     * Makes the confirmation dialog in showPrice appear at most once while this screen lives.
     */
    private boolean priceAlertShown;
    /**
     * Amounts in hundredths. ableXdollar is what the last quote allows; usedXdollar is what the
     * next request applies, which is ableXdollar when the switch is on and 0 when it is off.
     */
    private int usedXdollar;
    private int ableXdollar;

    /**
     * Set just before code unchecks couponSwitch itself, so the listener ignores that one change
     * instead of sending a second quote request; the listener clears both flags.
     */
    private boolean skipCouponToggle;
    private boolean skipDateChangeToggle;
    private String contactName;

    private String contactPhone;
    private String contactEmail;
    private String guestName, guestNameDraft;

    private int pendingRoomCount;

    private Dialog loadingDialog;

    /**
     * True between onResume and onStop; the close broadcast uses it to decide whether to open the
     * order detail before finishing.
     */
    private Boolean resumed;
    @ViewInject(R.id.iv_room)
    private ImageView roomImage;
    @ViewInject(R.id.tv_room_title)
    private TextView roomTitle;
    @ViewInject(R.id.tv_description)
    private TextView roomDescription;
    @ViewInject(R.id.tv_live_count)
    private TextView liveCountText;
    @ViewInject(R.id.can_not_book)
    private TextView cannotBookText;
    @ViewInject(R.id.tv_total_price)
    private TextView totalPriceText;
    @ViewInject(R.id.tv_discount)
    private TextView discountText;
    @ViewInject(R.id.tv_actual_price)
    private TextView actualPriceText;

    @ViewInject(R.id.view_balance)
    private View balanceView;
    @ViewInject(R.id.view_deposit)
    private View depositView;
    @ViewInject(R.id.tv_deposit)
    private TextView depositText;
    @ViewInject(R.id.tv_order_price)
    private TextView orderPriceText;

    @ViewInject(R.id.view_order_price)
    private View orderPriceView;
    @ViewInject(R.id.tv_coupon)
    private TextView couponDiscountText;
    @ViewInject(R.id.ll_coupon)
    private LinearLayout couponDiscountView;

    @ViewInject(R.id.tv_activity)
    private TextView activityDiscountText;

    @ViewInject(R.id.ll_activity)
    private LinearLayout activityDiscountView;
    @ViewInject(R.id.tv_project)
    private TextView longRentDiscountText;

    @ViewInject(R.id.ll_project)
    private LinearLayout longRentDiscountView;
    @ViewInject(R.id.tv_xdollar_title)
    private TextView xdollarTitleText;
    @ViewInject(R.id.tv_xdollar)
    private TextView usedXdollarText;
    @ViewInject(R.id.tv_activity_name)
    private TextView activityNameText;
    @ViewInject(R.id.tv_activity_hint)
    private TextView activityHintText;
    @ViewInject(R.id.tv_xdollar_desri)
    private TextView xdollarDescText;
    /**
     * Toggles the use of Xdollar. Its listener, installed in showEmptyOrders, asks for a new quote
     * on each user change.
     */
    @ViewInject(R.id.tglBtn_coupon)
    private SwitchButton couponSwitch;

    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.tv_remind)
    private TextView remindText;
    @ViewInject(R.id.tv_renow_notice)
    private TextView renewNoticeText;
    @ViewInject(R.id.tv_orderetaintime)
    private TextView orderStayTimeText;
    @ViewInject(R.id.tv_long_rent_rule)
    private TextView longRentRuleText;
    @ViewInject(R.id.tv_short_rent_rule)
    private TextView shortRentRuleText;
    @ViewInject(R.id.tv_add_name)
    private TextView addNameText;
    @ViewInject(R.id.edtTxt_name)
    private MyEditText nameEdit;

    @ViewInject(R.id.rl_arrive_time)
    private View arriveTimeRow;
    @ViewInject(R.id.tv_arrive_time_content)
    private TextView arriveTimeText;

    @ViewInject(R.id.order_time_keep)
    private LinearLayout orderTimeKeepLayout;

    @ViewInject(R.id.tv_checkin)
    private TextView checkinLabelText;
    @ViewInject(R.id.tv_checkin_date)
    private TextView checkinDateText;
    @ViewInject(R.id.select_checkin_date)
    private View checkinSelectView;
    @ViewInject(R.id.view_select_coupon)
    private View couponSelectView;
    @ViewInject(R.id.tv_checkout_date)
    private TextView checkoutDateText;

    @ViewInject(R.id.tv_check_out_weekday)
    private TextView checkoutWeekdayText;
    @ViewInject(R.id.tv_check_in_weekday)
    private TextView checkinWeekdayText;
    @ViewInject(R.id.btn_pay)
    private Button payButton;

    /**
     * Starts a new booking without dates, so handlePayResult falls back to the app's stored
     * check-in and check-out times.
     */
    public static Intent createIntent(Context context, int roomId, String fileUrl, String title, int count,
                                      String room, int rentType) {
        Intent intent = new Intent(context, BookConfirmActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_room_file_path", fileUrl);
        intent.putExtra("extra_room_name", title);
        intent.putExtra("extra_live_count", count);
        intent.putExtra("extra_house_type", room);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }

    /**
     * Like the overload above, but with explicit start and end date strings, which handlePayResult
     * uses instead of the defaults.
     */
    public static Intent createIntent(Context context, int roomId, String fileUrl, String title, int count,
                                      String room, int rentType, String startDay, String endDay) {
        Intent intent = new Intent(context, BookConfirmActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_room_file_path", fileUrl);
        intent.putExtra("extra_room_name", title);
        intent.putExtra("extra_live_count", count);
        intent.putExtra("extra_house_type", room);
        intent.putExtra("extra_rent_type", rentType);
        intent.putExtra("extra_rent_start_date", startDay);
        intent.putExtra("extra_rent_end_date", endDay);
        return intent;
    }

    /**
     * Starts an extension: the extend start date and the check-in id put the screen into extension
     * mode and are sent with the extension order.
     */
    public static Intent createIntent(Context context, int roomId, String roomFilePath, String roomName, int liveCount,
                                      String houseType, String extendStartDate, int checkinId, int rentType) {
        Intent intent = new Intent(context, BookConfirmActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_room_file_path", roomFilePath);
        intent.putExtra("extra_room_name", roomName);
        intent.putExtra("extra_live_count", liveCount);
        intent.putExtra("extra_house_type", houseType);
        intent.putExtra("extra_extend_start_date", extendStartDate);
        intent.putExtra("extra_check_in_id", checkinId);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }

    /**
     * Shared click handler bound through the Event annotation. Each branch does nothing when
     * ClickUtils.isFastClick() reports a repeated tap.
     */
    @Event({2131690314, 2131689700, 2131689704, 2131690306, 2131689725, 2131689710, 2131690857, 2131690858, 2131689721})
    private void onPayOptionClick(View v) {
        switch (v.getId()) {
            // Passes the current selections and both coupon lists so the picker can mark what is
            // applied; the result comes back under REQUEST_COUPON_SELECT.
            case R.id.view_select_coupon:
                if (!ClickUtils.isFastClick()) {
                    startActivityForResult(
                            SelectCouponActivity.createIntent(this, activityItems, rentStartDate,
                                    endDate, roomId, couponActivityId, cardCode, couponItems, disabledCouponItems),
                            REQUEST_COUPON_SELECT);
                }
                break;
            // Either date row fetches room status first; the calendar itself opens from
            // showDayPrices.
            case R.id.select_checkin_date:
            case R.id.select_checkout_date:
                if (!ClickUtils.isFastClick()) {
                    showProgress();
                    bookingPresenter.loadRoomStatus(this.roomId);
                }
                break;
            case R.id.iv_select_arrive_time:
                if (!ClickUtils.isFastClick()) {
                    DialogHelper.showArriveTimeDialog(this, ClickUtils.getArriveTimeOptions(), arriveTime, new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment dialog, View self, View parent) {
                            dialog.dismiss();

                            // The tapped option carries its time string as its tag. A tap without
                            // a tag, or on the current value, changes nothing.
                            Object o = self.getTag();
                            if (o == null) return;

                            String nv = (String) o;
                            if (nv != null && !nv.equals(arriveTime)) {
                                arriveTime = nv;
                                arriveTimeText.setText(arriveTime);
                            }
                        }
                    });
                }
                break;
            case R.id.btn_pay:
                if (!ClickUtils.isFastClick()) {
                    // Without both dates there is no quote, so the tap reloads room status to let
                    // the user pick dates instead of ordering.
                    if (rentStartDate == null || endDate == null) {
                        showProgress();
                        bookingPresenter.loadRoomStatus(roomId);
                        return;
                    }
                    // No order number yet means the order must be created first. showPrice clears
                    // orderNo on each new quote, so a changed price always creates a new order.
                    // With an existing order, a zero total submits again through showLoading,
                    // while a positive total opens payment directly.
                    if (orderNo == null) {
                        showLoading();
                    } else {
                        if (actualPrice == 0) {
                            showLoading();
                        } else {
                            showPayPopup();
                        }
                    }
                }
                break;
            case R.id.tv_long_rent_rule:
                if (!ClickUtils.isFastClick()) {
                    // The agreement address is read from the application object at tap time, not
                    // cached on this screen.
                    String longRentAgreement = AppApplication.getInstance().getLongRentAgreement();
                    ClickUtils.openAgreement(this, longRentAgreement);
                }
                break;
            case R.id.tv_short_rent_rule:
                if (!ClickUtils.isFastClick()) {
                    String shortRentAgreement = AppApplication.getInstance().getShortRentAgreement();
                    ClickUtils.openAgreement(this, shortRentAgreement);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores a quote and its lists, then draws it. The guest-name fields are hidden when the
     * identity state is 2, face recognition has passed, or this is an extension, which matches the
     * check in showLoading.
     */
    private void showPriceInfo(QueryPriceInfo info) {
        balanceView.setVisibility(View.VISIBLE);
        if (AppApplication.getInstance().getIdVerifyState() == 2 || AppApplication.getInstance().isFaceRecognitionPassed() || extendStartDate != null) {
            addNameText.setVisibility(View.GONE);
            nameEdit.setVisibility(View.GONE);
        } else {
            addNameText.setVisibility(View.VISIBLE);
            nameEdit.setVisibility(View.VISIBLE);
        }
        queryPriceInfo = info;
        activityItems = info.getActivityList();
        // Coupon lists are refreshed only while no card code is applied, so the lists from the
        // quote made without a coupon stay in place once one is chosen.
        if (TextUtils.isEmpty(cardCode)) {
            if (info.getCouponCard() != null) {
                couponItems = info.getCouponCard().getNormals();
                disabledCouponItems = info.getCouponCard().getDisableds();
            }
        }
        // Keeps the chosen coupon listed when the quote supplied no list, so the picker and the
        // card-code lookup in onActivityResult still find it.
        if (selectedCoupon != null && couponItems == null) {
            couponItems = new ArrayList<>();
            couponItems.add(selectedCoupon);
        }
        refreshPriceViews(info);
    }

    /**
     * Fills every price row from the quote. Money values are integers in hundredths and are
     * divided by 100 before formatting, so a room price of 12850 is formatted from 128.5.
     */
    private void refreshPriceViews(QueryPriceInfo info) {
        if (extendStartDate != null) {
            pendingBargain = 0;
        }
        orderPriceView.setVisibility(View.VISIBLE);
        // The deposit row appears only for a non-zero bargain amount.
        if (info.getBargainMoney() == 0) {
            depositView.setVisibility(View.GONE);
        } else {
            depositView.setVisibility(View.VISIBLE);
            depositText.setText(PriceUtils.formatPriceWithSymbol(info.getBargainMoney()));
        }
        totalPriceText.setText(String.format("￥%s", FormatUtils.twoDecimalFormat.format(info.getRoomPrice() / 100d)));
        ableXdollar = info.getAbleXdollar();
        xdollarDescText.setText(String.format("可用%sXdollar抵￥%s元",
                FormatUtils.twoDecimalFormat.format(info.getXdollar() / 100d),
                FormatUtils.twoDecimalFormat.format(info.getXdollar() / 100d)));
        // The Xdollar amount for the next request follows the switch, not the amount the quote
        // reports as used.
        usedXdollar = couponSwitch.isChecked() ? info.getAbleXdollar() : 0;

        orderPriceText.setText(String.format("￥%s", FormatUtils.twoDecimalFormat.format(info.getOrderPrice() / 100d)));
        // The no-discount label shows only when all three discounts are zero. Any single non-zero
        // discount hides it and shows its own row below.
        if (info.getActivityDiscount() == 0 && info.getCouponCardDiscount() == 0 && info.getLongRentDiscount() == 0) {
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }

        if (info.getActivityDiscount() != 0) {
            activityDiscountView.setVisibility(View.VISIBLE);
            activityDiscountText.setText(String.format("－￥%s", FormatUtils.twoDecimalFormat.format(info.getActivityDiscount() / 100d)));
        } else {
            activityDiscountView.setVisibility(View.GONE);
        }
        if (info.getCouponCardDiscount() != 0) {
            couponDiscountView.setVisibility(View.VISIBLE);
            couponDiscountText.setText(String.format("－￥%s", FormatUtils.twoDecimalFormat.format(info.getCouponCardDiscount() / 100d)));
        } else {
            couponDiscountView.setVisibility(View.GONE);
        }
        if (info.getLongRentDiscount() != 0) {
            longRentDiscountView.setVisibility(View.VISIBLE);
            longRentDiscountText.setText(String.format("－￥%s", FormatUtils.twoDecimalFormat.format(info.getLongRentDiscount() / 100d)));
        } else {
            longRentDiscountView.setVisibility(View.GONE);
        }

        // The Xdollar row and its title appear together, and only when the quote applied some
        // Xdollar.
        if (info.getUsedXdollar() != 0) {
            usedXdollarText.setText(String.format("－￥%s", FormatUtils.twoDecimalFormat.format(info.getUsedXdollar() / 100d)));
            usedXdollarText.setVisibility(View.VISIBLE);
            xdollarTitleText.setVisibility(View.VISIBLE);
        } else {
            usedXdollarText.setVisibility(View.GONE);
            xdollarTitleText.setVisibility(View.GONE);
        }
        // actualPrice drives the pay flow: zero skips payment in showPriceByDay and on the pay
        // button, and any other value opens the payment popup.
        actualPrice = info.getShouldPay();
        actualPriceText.setText(PriceUtils.formatPriceWithSymbol(actualPrice));
    }

    /**
     * Sets up the screen before any quote: rule links, room header, arrival time and the Xdollar
     * switch, then either extension mode or a first quote request. The pay button stays disabled
     * until showPrice enables it.
     */
    private void showEmptyOrders() {

        String longRentRuleText1 = getString(R.string.long_rent_rule1);
        String longRentRuleText2 = "《" + getString(R.string.long_rent_rule2) + "》";
        String shortRentRuleName = "《" + getString(R.string.short_rent_rule) + "》";

        payButton.setEnabled(false);
        orderStayTimeText.setText(AppApplication.getInstance().getOrderRetainTime());

        // Short rent hides the deposit row and shows the short-rent notice; the else branch, for
        // long rent, disables coupon selection and shows why.
        if (rentType == 1) { // 短租
            depositView.setVisibility(View.GONE);
            remindText.setText(R.string.short_rent_notice);
            remindText.setVisibility(View.VISIBLE);

            // The colour span starts at the end of the plain prefix and runs to the end, so only
            // the bracketed agreement name is coloured. With a 10-character prefix and a
            // 6-character name, characters 10 to 16 are coloured.
            SpannableString ss = new SpannableString(longRentRuleText1 + shortRentRuleName);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_primary)),
                    longRentRuleText1.length(),
                    ss.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            shortRentRuleText.setText(ss);
            shortRentRuleText.setVisibility(View.VISIBLE);
        } else {
            activityNameText.setVisibility(View.GONE);
            activityHintText.setText(R.string.unable_use_coupon_for_long_rent);
            couponSelectView.setEnabled(false);

            SpannableString ss = new SpannableString(longRentRuleText1 + longRentRuleText2);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_primary)),
                    longRentRuleText1.length(),
                    ss.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            longRentRuleText.setText(ss);
            longRentRuleText.setVisibility(View.VISIBLE);
        }

        roomTitle.setText(roomName);
        if (houseType == null) { // 没有房间类型则显示可住人数
            liveCountText.setText(String.format(Locale.US, "可住%d人", liveCount));
            roomDescription.setVisibility(View.GONE);
        } else { // 显示房间类型，以及可住人数
            roomDescription.setText(houseType);
            roomDescription.setVisibility(View.VISIBLE);
            liveCountText.setText(String.format(Locale.US, "可住%d人", liveCount));
        }

        ImageLoader2.display(this, R.drawable.pic_xbed, roomFilePath, 4, roomImage);

        arriveTimeText.setText(arriveTime);
        // Each user change of the switch asks for a new quote with the full Xdollar allowance or
        // with none, keeping the current coupon and dates.
        couponSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // A skip flag marks a change made by onActivityResult, which already sends its own
                // request, so this event is consumed and both flags are reset.
                if (skipDateChangeToggle || skipCouponToggle) {
                    skipCouponToggle = false;
                    skipDateChangeToggle = false;
                    return;
                }
                if (isChecked) {
                    showProgress();
                    usedXdollar = ableXdollar;
                    bookingPresenter.submitBooking(couponActivityId, rentStartDate, cardCode, endDate,
                            roomId, extendStartDate != null, checkinId, rentType, usedXdollar);
                } else {
                    usedXdollar = 0;
                    showProgress();
                    bookingPresenter.submitBooking(couponActivityId, rentStartDate, cardCode, endDate,
                            roomId, extendStartDate != null, checkinId, rentType, usedXdollar);
                }
            }
        });


        // Extension mode fixes the check-in date to extendStartDate, disables its selector, hides
        // the deposit and arrival rows, and clears endDate so a new end date must be picked before
        // paying.
        if (extendStartDate != null) { // 是否续住
            remindText.setText(AppApplication.getInstance().getOverstayQuickly());
            remindText.setVisibility(View.VISIBLE);
            orderTimeKeepLayout.setVisibility(View.GONE);
            renewNoticeText.setVisibility(View.VISIBLE);
            renewNoticeText.setText(AppApplication.getInstance().getOverstayPayQuickly());

            titleText.setText(R.string.handle_renew_room);
            checkinLabelText.setText(R.string.over_stay);
            checkinWeekdayText.setText(DateUtils2.weekdayOfString(extendStartDate));
            checkinDateText.setText(extendStartDate);
            checkinDateText.setTextColor(getResources().getColor(R.color.textColor_primary));
            checkinSelectView.setEnabled(false);

            depositView.setVisibility(View.GONE);
            checkoutWeekdayText.setText(null);
            arriveTimeRow.setVisibility(View.GONE);
            endDate = null;
        } else if (!TextUtils.isEmpty(rentStartDate) && !TextUtils.isEmpty(endDate)) {
            checkinDateText.setText(rentStartDate);
            checkoutDateText.setText(endDate);
            checkinWeekdayText.setText(DateUtils2.weekdayOfString(rentStartDate));
            checkoutWeekdayText.setText(DateUtils2.weekdayOfString(endDate));
            couponActivityId = -1;
            cardCode = "";
            if (AppApplication.getInstance().isLoggedIn()) {
                showProgress();
                bookingPresenter.submitBooking(couponActivityId, rentStartDate, cardCode, endDate,
                        roomId, extendStartDate != null, checkinId, rentType, usedXdollar);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, REQUEST_LOGIN);
            }
        }
    }

    /**
     * Creates the order. On a new booking by a user not yet verified, an empty guest name stops
     * the order with a message; otherwise the name is taken from the field. The reply comes back
     * through the PriceView callbacks such as showPriceByDay.
     */
    private void showLoading() {
        if (AppApplication.getInstance().getIdVerifyState() != 2 && !AppApplication.getInstance().isFaceRecognitionPassed() && extendStartDate == null) {
            if (nameEdit.getString().toString() == null || nameEdit.getString().toString().length() == 0) {
                showMessage(R.string.register_name);
                return;
            } else {
                guestName = nameEdit.getString().toString();
            }
        }
        showProgress();
        // The coupon choice is dropped once an order is sent, while cardCode and couponActivityId
        // still go into this request.
        selectedCoupon = null;
        if (extendStartDate == null) { // 如果没有续住时间，就是一般订房操作
            bookingPresenter.submitFullBooking(
                    couponActivityId, rentStartDate, cardCode, contactName, contactPhone, contactEmail,
                    endDate, roomId, usedXdollar, rentType, guestName, arriveTime);
        } else { // 有续住时间就提交续住订单
            bookingPresenter.submitOrder(
                    couponActivityId, cardCode, checkinId,
                    endDate, rentType, usedXdollar);
        }
    }

    // 重置页面价格信息显示
    private void resetPriceViews() {
        // Disables paying and hides the price block and the cannot-book notice. Clearing
        // calendarDates means the next calendar opens without a preselected range. Callers that
        // need the notice make it visible again afterwards.
        payButton.setEnabled(false);
        calendarDates.clear();
        cannotBookText.setVisibility(View.VISIBLE);
        balanceView.setVisibility(View.GONE);
        cannotBookText.setVisibility(View.GONE);
    }

    /**
     * Quote callback. It enables paying, clears orderNo so the next pay tap creates a fresh order
     * at this price, and sets the coupon label. When the quote is flagged, it asks once whether to
     * accept the quote before drawing it.
     */
    @Override
    public void showPrice(final QueryPriceInfo priceInfo) {
        dismissProgress();

        payButton.setEnabled(true);
        cannotBookText.setVisibility(View.GONE);
        orderNo = null;
        // Label priority: a chosen activity's title from the quote's list, then the picker's
        // coupon description, then the select hint. The first activity whose id matches wins.
        if (couponActivityId > 0) {
            List<ActivityItem> activityItems = priceInfo.getActivityList();
            for (ActivityItem activityItem : activityItems) {
                if (activityItem.getActivityId() == couponActivityId) {
                    activityNameText.setText(activityItem.getTitle());
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(cardCode)) {
            Log.v("mCardCode", cardCode);
            activityNameText.setText(couponDescription);
        } else {
            activityNameText.setText(R.string.select_coupon_hint);
        }

        // For a flagged quote, the confirm button draws it; the other button discards it and
        // reloads room status so new dates can be chosen.
        if (priceInfo.isFlag() && !priceAlertShown) {
            priceAlertShown = true;
            DialogHelper.showFullFieldsDialog(this, R.string.hint, R.string.book_hint,
                    R.string.i_know, R.string.book_again, "dialog_book_confirm",
                    new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment dialog, View self, View parent) {
                            dialog.dismiss();
                            if (self.getId() == R.id.confirm_tv) {
                                showPriceInfo(priceInfo);
                            } else {
                                resetPriceViews();
                                showProgress();
                                bookingPresenter.loadRoomStatus(roomId);
                            }
                        }
                    });
        } else {
            showPriceInfo(priceInfo);
        }
    }

    @Override
    public void showError(String message) {
        dismissProgress();
        showErrorMessage(message);
    }

    /**
     * Room-status callback that opens the calendar. For an extension, the day at extendStartDate
     * must have state 1; otherwise a tip is shown and no calendar opens. New bookings pass
     * calendarDates as the preselected range, and extensions pass the fixed start and the current
     * end.
     */
    @Override
    public void showDayPrices(String selectedDay, HashMap<String, com.taldevex.xbed.bean.CalendarItemInfo> map) {
        dismissProgress();
        selectedDate = selectedDay;

        if (extendStartDate != null) {
            com.taldevex.xbed.bean.CalendarItemInfo itemInfo = map.get(extendStartDate);

            if (itemInfo.getState() != 1) {
                showTip(R.string.overstay_failed);
                return;
            }
        }
        if (extendStartDate == null) {
            startActivityForResult(CalendarPickerActivity.createIntent(
                    this, selectedDate, map, calendarDates, rentType), REQUEST_CALENDAR_PICK);
        } else {
            startActivityForResult(CalendarPickerActivity.createIntent(
                    this, selectedDate, extendStartDate, endDate, map, rentType), REQUEST_CALENDAR_PICK);
        }
    }

    /**
     * Payment messages reuse the order-failure dialog, which offers to go back to the room detail.
     */
    @Override
    protected void onPayMessage(String message) {
        showSaveError(message);
    }

    /**
     * Reads launch extras into fields and builds the presenter; onCreate calls it before
     * showEmptyOrders, which needs both. Missing extras fall back to room id 0, live count 0, rent
     * type 1 and the app's stored check-in and check-out times. The extension start and check-in
     * id are set only when present.
     */
    public void handlePayResult(Intent intent) {
        if (intent != null) {
            roomId = intent.getIntExtra("extra_room_id", 0);
            roomFilePath = intent.getStringExtra("extra_room_file_path");
            roomName = intent.getStringExtra("extra_room_name");
            liveCount = intent.getIntExtra("extra_live_count", 0);
            houseType = intent.getStringExtra("extra_house_type");
            if (intent.hasExtra("extra_extend_start_date")) {
                extendStartDate = intent.getStringExtra("extra_extend_start_date");
            }
            if (intent.hasExtra("extra_check_in_id")) {
                checkinId = intent.getIntExtra("extra_check_in_id", -1);
            }
            if (intent.hasExtra("extra_rent_start_date")) {
                rentStartDate = intent.getStringExtra("extra_rent_start_date");
            } else {
                rentStartDate = DateUtils2.formatDate(AppApplication.getInstance().getCheckinTime());
            }

            if (intent.hasExtra("extra_rent_end_date")) {
                endDate = intent.getStringExtra("extra_rent_end_date");
            } else {
                endDate = DateUtils2.formatDate(AppApplication.getInstance().getCheckoutTime());
            }

            rentType = intent.getIntExtra("extra_rent_type", 1);
        }
        // Seeds the calendar range as start then end, parsed from the strings, whether they came
        // from extras or from the defaults.
        calendarDates.clear();
        calendarDates.add(DateUtils2.parseDate(rentStartDate));
        calendarDates.add(DateUtils2.parseDate(endDate));
        bookingPresenter = new OrderPresenter(this);
    }

    /**
     * Calendar failure hides the prices, disables paying and leaves only the cannot-book notice
     * visible.
     */
    @Override
    public void showCalendarError(String message) {
        dismissProgress();
        resetPriceViews();
        cannotBookText.setVisibility(View.VISIBLE);
        showErrorMessage(message);
    }

    /**
     * Range failure keeps the current prices but drops the selected dates, so the next calendar
     * opens with no preselected range.
     */
    @Override
    public void showRangeError(String message) {
        dismissProgress();
        calendarDates.clear();
        cannotBookText.setVisibility(View.VISIBLE);
        showErrorMessage(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Stock failure is handled like a calendar failure: prices are hidden, paying is disabled and
     * the cannot-book notice is shown.
     */
    @Override
    public void showStockError(String message) {
        dismissProgress();
        resetPriceViews();
        cannotBookText.setVisibility(View.VISIBLE);
        showErrorMessage(message);
    }

    @Override
    protected boolean isDirectPay() {
        return true;
    }

    @Override
    protected int getPayState() {
        return 1;
    }

    /**
     * Passes the message on as the order number with the current checkinId, so it runs the same
     * pay-or-detail branch as a created order.
     */
    @Override
    public void showInfoError(String message) {
        showPriceByDay(message, checkinId);
    }

    @Override
    public void hideLoadingView() {
        resetPriceViews();
        cannotBookText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the failure with a rebook option that opens the room detail for the same room and rent
     * type; the close button only dismisses.
     */
    @Override
    public void showSaveError(String message) {
        dismissProgress();
        DialogHelper.showTitledMessageDialog(this, R.string.hint, message,
                R.string.re_booking, R.string.close, "dialog_normal",
                new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment dialog, View self, View parent) {
                        dialog.dismiss();
                        if (self.getId() == R.id.confirm_tv) {
                            startActivity(RoomDetailActivity.createIntent(BookConfirmActivity.this, roomId, rentType));
                        }
                    }
                });
    }

    /**
     * Order-created callback. It stores the check-in id and order number on this screen and in
     * GlobalState, where the close broadcast later reads the id, and sets orderType to 1. It then
     * opens the order detail and finishes for a zero total, or shows the payment popup.
     */
    @Override
    public void showPriceByDay(String orderNo, int checkinId) {
        dismissProgress();
        Log.v("生成入住单", "" + checkinId);
        this.checkinId = checkinId;
        orderType = 1;
        this.orderNo = orderNo;
        GlobalState.currentValue = checkinId;
        GlobalState.currentText = this.orderNo;

        if (actualPrice == 0) {
            startActivity(OrderDetailActivity.createIntent(BookConfirmActivity.this, checkinId));
            finish();
        } else {
            showPayPopup();
        }
    }

    /**
     * Routes results by request code; a result other than RESULT_OK changes nothing. Each handled
     * case ends by showing progress and asking for a new quote.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_COUPON_SELECT:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) return;
                    // The activity id defaults to -1, meaning no activity.
                    int activityId = data.getIntExtra("extra_activity_id", -1);
                    String cardCode = data.getStringExtra("extra_card_code");
                    couponDescription = data.getStringExtra("extra_coupon_descri");
                    if (activityId != couponActivityId) {
                        couponActivityId = activityId;
                    }
                    if (!cardCode.equals(this.cardCode)) {
                        this.cardCode = cardCode;
                    }
                    // Scans the current coupon list for the returned code; if several entries
                    // match, the last match is kept.
                    if (!TextUtils.isEmpty(cardCode)) {
                        for (int i = 0; i < couponItems.size(); i++) {
                            if (couponItems.get(i).getCardCode().equals(cardCode)) {
                                selectedCoupon = couponItems.get(i);
                            }
                        }
                    } else {
                        selectedCoupon = null;
                    }
                    // A new coupon resets Xdollar. The switch is unchecked with skipCouponToggle
                    // set, so its listener does not send a second request.
                    usedXdollar = 0;
                    if (couponSwitch.isChecked()) {
                        skipCouponToggle = true;
                        couponSwitch.setChecked(false);
                    }
                    showProgress();
                    bookingPresenter.submitBooking(couponActivityId, rentStartDate,
                            this.cardCode, endDate, roomId, extendStartDate != null, checkinId, rentType, usedXdollar);
                }
                break;
            case REQUEST_CALENDAR_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // New dates update both labels and the calendar range, and discard the coupon,
                    // activity and Xdollar, since those were priced for the old range.
                    rentStartDate = data.getStringExtra("extra_begin_date");
                    endDate = data.getStringExtra("extra_end_date");
                    checkinDateText.setText(rentStartDate);
                    checkoutDateText.setText(endDate);
                    checkinWeekdayText.setText(DateUtils2.weekdayOfString(rentStartDate));
                    checkoutWeekdayText.setText(DateUtils2.weekdayOfString(endDate));
                    calendarDates.clear();
                    calendarDates.add(DateUtils2.parseDate(rentStartDate));
                    calendarDates.add(DateUtils2.parseDate(endDate));
                    couponActivityId = -1;
                    cardCode = "";
                    usedXdollar = 0;
                    selectedCoupon = null;
                    if (couponSwitch.isChecked()) {
                        skipDateChangeToggle = true;
                        couponSwitch.setChecked(false);
                    }
                    showProgress();
                    bookingPresenter.submitBooking(couponActivityId, rentStartDate, cardCode, endDate,
                            roomId, extendStartDate != null, checkinId, rentType, usedXdollar);
                }
                break;
            case REQUEST_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    // After login only new bookings ask for a quote; extensions wait until the
                    // user picks an end date.
                    if (extendStartDate == null) {
                        showProgress();
                        bookingPresenter.submitBooking(couponActivityId, rentStartDate, cardCode, endDate,
                                roomId, extendStartDate != null, checkinId, rentType, usedXdollar);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the view, then runs handlePayResult before showEmptyOrders, because the latter reads
     * the fields and the presenter the former sets. The close receiver registered here is
     * unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorView = View.inflate(this, R.layout.activity_book_room, null);
        setContentView(anchorView);
        handlePayResult(getIntent());
        showEmptyOrders();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taldevex.action.CLOSE_ACTIVITY");
        registerReceiver(closeActivityReceiver, filter);
    }

    /**
     * On the close action, waits 2000 ms, then opens the order detail for GlobalState.currentValue
     * only if the screen is still in the foreground, and finishes in both cases.
     */
    private BroadcastReceiver closeActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.taldevex.action.CLOSE_ACTIVITY".equals(intent.getAction())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (resumed) {
                            startActivity(OrderDetailActivity.createIntentFromBooking(
                                    getBaseContext(), GlobalState.currentValue, true));
                        }
                        finish();
                    }
                }, 2000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog so it does not outlive the window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // PayRequestHolder.payReq is cleared and the receiver registered in onCreate is
        // unregistered when the screen is destroyed.
        PayRequestHolder.payReq = null;
        unregisterReceiver(closeActivityReceiver);
        closeActivityReceiver = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared on stop so a delayed close does not open the order detail over another screen.
        resumed = false;
    }
}
