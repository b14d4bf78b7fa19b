/*
 * Shows one stay order and rebuilds its screen from the order's status code each time data
 * arrives. onCreate reads the launch extras, registers a broadcast receiver and asks
 * CheckinPresenter to load the order, either by check-in id or by package order number. The
 * presenter answers through the OrderView callbacks, chiefly showOrderDetail, which stores
 * orderDetail and roomInfo and then calls updateStatusView. That method inserts or removes lazily
 * inflated sections in viewHeader and writes integer tags onto tvRight and btnBottom.
 * onPayOptionClick reads those tags to choose an action, and payType, orderType and actualPrice
 * set here feed the PayActivity payment flow.
 */
package com.taldevex.xbed.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.BaseRecyclerAdapter;
import com.taldevex.xbed.adapter.ImageGridAdapter;
import com.taldevex.xbed.adapter.NearRoomAdapter;
import com.taldevex.xbed.adapter.TextListAdapter;
import com.taldevex.xbed.bean.CancelOrderInfo;
import com.taldevex.xbed.bean.CheckinerInfo;
import com.taldevex.xbed.bean.CleanEvaluation;
import com.taldevex.xbed.bean.CleanTime;
import com.taldevex.xbed.bean.CleaningStateInfo;
import com.taldevex.xbed.bean.EvaluatedInfo;
import com.taldevex.xbed.bean.NearRoomItem;
import com.taldevex.xbed.bean.OrderDetailInfo;
import com.taldevex.xbed.bean.OrderDetailRoomInfo;
import com.taldevex.xbed.bean.OverStayResponse;
import com.taldevex.xbed.bean.RoomEvaluationInfo;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.component.CustomDrawableTextView;
import com.taldevex.xbed.component.CustomTitleBar;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshBase;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshScrollView;
import com.taldevex.xbed.presenter.CheckinPresenter;
import com.taldevex.xbed.view.OrderView;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.GlobalState;
import com.taldevex.xbed.utils.LabelLayoutUtils;
import com.taldevex.xbed.utils.PriceUtils;
import com.taldevex.xbed.utils.ShareUtil;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends PayActivity implements
        CompoundButton.OnCheckedChangeListener, UMShareListener, OrderView {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
     * value must stay distinct from the others and from any code the PayActivity base class
     * handles in its own onActivityResult.
     */
    private static final int REQUEST_ROOM_EVALUATION = 256;
    private static final int REQUEST_ID_AUTHENTICATION = 512;
    private static final int REQUEST_ID_AUTHENTICATION_RESULT = 768;
    private static final int REQUEST_CHECKINER_LIST = 1280;
    private static final int REQUEST_RESET_PASSWORD = 1536;

    @ViewInject(R.id.tv_order_status)
    private TextView tvOrderStatus;

    @ViewInject(R.id.tv_check_phone)
    private TextView tvCheckPhone;

    @ViewInject(R.id.btn_check_phone)
    private Button btnCheckPhone;

    @ViewInject(R.id.tv_check_title)
    private TextView tvCheckTitle;

    @ViewInject(R.id.btn_bottom)
    private Button btnBottom;

    /**
     * Optional header sections, each inflated on first use and then kept. Later status changes
     * reattach the same view object to viewHeader instead of inflating a new one, so any state set
     * on their children survives a refresh.
     */
    private View lodgerView;
    private View noticeView;
    private View renewView;

    @ViewInject(R.id.tv_room_title)
    private TextView tvRoomTitle;

    @ViewInject(R.id.tv_description)
    private TextView tvDescription;

    @ViewInject(R.id.tv_live_count)
    private TextView tvLiveCount;

    @ViewInject(R.id.tv_room_address)
    private TextView tvRoomAddress;

    @ViewInject(R.id.tv_room_count)
    private TextView tvRoomCount;

    @ViewInject(R.id.ll_room_count)
    private LinearLayout llRoomCount;

    @ViewInject(R.id.tv_during_time)
    private TextView tvDuringTime;

    @ViewInject(R.id.tv_check_in_weekday)
    private TextView tvCheckInWeekday;

    @ViewInject(R.id.tv_check_in_date)
    private TextView tvCheckInDate;
    @ViewInject(R.id.tv_check_out_weekday)
    private TextView tvCheckOutWeekday;
    @ViewInject(R.id.tv_check_out_date)
    private TextView tvCheckOutDate;

    @ViewInject(R.id.view_remind)
    private View viewRemind;

    @ViewInject(R.id.lv_remind)
    private ListView lvRemind;

    @ViewInject(R.id.lv_store_remind)
    private ListView lvStoreRemind;

    @ViewInject(R.id.tv_remind)
    private TextView tvRemind;

    @ViewInject(R.id.store_remind)
    private TextView storeRemind;

    @ViewInject(R.id.view_bottom)
    private LinearLayout viewBottom;

    @ViewInject(R.id.tv_price_title)
    private TextView tvPriceTitle;

    @ViewInject(R.id.content_text_safe)
    private TextView contentTextSafe;

    @ViewInject(R.id.view_room_label)
    private LinearLayout viewRoomLabel;

    @ViewInject(R.id.view_safe_label)
    private LinearLayout viewSafeLabel;

    /**
     * Price sections that updateStatusView places directly after viewRoomInfo: priceWaitPayView
     * for the unpaid status only, priceView for every later status. Only one of them is attached
     * at a time, because each status case hides the other before showing its own.
     */
    private View priceView;
    private View priceWaitPayView;

    @ViewInject(R.id.view_remote_open)
    private RelativeLayout viewRemoteOpen;

    @ViewInject(R.id.tv_remote_open)
    private CustomDrawableTextView tvRemoteOpen;

    @ViewInject(R.id.tv_comment)
    private TextView tvComment;

    @ViewInject(R.id.view_room_score_detail)
    private View viewRoomScoreDetail;

    @ViewInject(R.id.view_safe_score_detail)
    private View viewSafeScoreDetail;

    @ViewInject(R.id.view_images)
    private View viewImages;

    /**
     * Room service section; showRoomServiceView only attaches it right after the remote-open
     * section or the check-phone section, so it stays detached when neither of those is in
     * viewHeader.
     */
    private View roomServiceView;

    private NearRoomAdapter nearRoomAdapter;

    /**
     * Section appended to the end of viewHeader for the evaluated status; hideRoomEvaluated
     * detaches it again.
     */
    private View roomEvaluatedView;

    /**
     * Last order detail from showOrderDetail. Several callbacks change it in place (setType,
     * setEvaluated, setOverdue, setCheckinerList, setOpenPwd) and redraw with updateStatusView, so
     * the screen can differ from the server copy until the next load replaces it.
     */
    private OrderDetailInfo orderDetail;
    private OrderDetailRoomInfo roomInfo;

    /**
     * Info id of the lodger whose deletion the user confirmed; it is set just before
     * presenter.deleteCheckinPerson so that showSuccess knows which entry to drop from the list.
     */
    private int checkinerInfoId;
    private String shareUrl;

    private CheckinerListAdapter lodgerAdapter;

    private TextListAdapter specialRemindAdapter;
    private TextListAdapter chainRemindAdapter;

    /**
     * Copied from the order detail on each load. A value of -1 shows the lodger list in
     * showLodgerView and turns tvRight into the add-lodger action for the checked-in status; any
     * other value hides the list and can trigger the identity prompt for the checked-in status.
     */
    private int checkinerType;

    /**
     * Starts at 1 until the first detail arrives, then mirrors the order's rent type. It is
     * forwarded to room and evaluation screens, and a value of 2 hides the nearby rooms strip in
     * showNearRooms.
     */
    private int rentType = 1;

    private CheckinPresenter presenter;

    /**
     * Value that getPayState hands to the payment base class. It stays 4 for an ordinary unpaid
     * order, becomes 5 when the unpaid order is a package, and becomes 6 when showEmptyOrders
     * starts the guarantee payment.
     */
    private int payType = 4;

    /**
     * Created once by showPopupMenu and reused on later taps; the popup's own click handlers
     * dismiss it before acting.
     */
    private PopupWindow popupWindow;

    @ViewInject(R.id.tv_price)
    private TextView tvPrice;

    @ViewInject(R.id.tv_password)
    private TextView tvPassword;

    @ViewInject(R.id.tglBtn_self_checkin)
    private SwitchButton tglBtnSelfCheckin;

    @ViewInject(R.id.sv_order_detail)
    private PullToRefreshScrollView svOrderDetail;

    @ViewInject(R.id.tv_right)
    private TextView tvRight;

    @ViewInject(R.id.view_header)
    private LinearLayout viewHeader;

    private View evaluationOverdueView;

    @ViewInject(R.id.iv_room)
    private ImageView ivRoom;

    private View checkPhoneView;

    private View remoteOpenDoorView;

    private View statusTextView;
    @ViewInject(R.id.view_order_no)
    private View viewOrderNo;

    @ViewInject(R.id.lv_lodger_info)
    private ListView lvLodgerInfo;

    @ViewInject(R.id.view_room_info)
    private View viewRoomInfo;

    @ViewInject(R.id.btn_show_password)
    private CheckBox btnShowPassword;

    @ViewInject(R.id.view_checkiner)
    private View viewCheckiner;

    @ViewInject(R.id.tv_room_price)
    private TextView tvRoomPrice;

    @ViewInject(R.id.tv_discount_price)
    private TextView tvDiscountPrice;

    @ViewInject(R.id.tv_deposit_price)
    private TextView tvDepositPrice;

    @ViewInject(R.id.tv_pay_price)
    private TextView tvPayPrice;

    @ViewInject(R.id.ll_rent_price)
    private LinearLayout llRentPrice;

    @ViewInject(R.id.ry_near_room)
    private RecyclerView ryNearRoom;

    @ViewInject(R.id.view_rooms_nearby)
    private View viewRoomsNearby;

    @ViewInject(R.id.room_rating_bar)
    private RatingView roomRatingBar;

    @ViewInject(R.id.safe_rating_bar)
    private RatingView safeRatingBar;

    @ViewInject(R.id.content_text_room)
    private TextView contentTextRoom;

    @ViewInject(R.id.content_text_clean)
    private TextView contentTextClean;

    private boolean fromBooking;

    /**
     * Package order number taken from the extras. Pull-to-refresh, the close broadcast and
     * onNewIntent fall back to it only when checkinId is -1, while onCreate uses it first whenever
     * extra_from_store equals 1.
     */
    private String orderNo3;

    private long lastRefreshTime;

    /**
     * Replaced with a fresh horizontal manager on every showNearRooms call before scrolling.
     */
    private LinearLayoutManager nearRoomLayoutManager;

    @ViewInject(R.id.clean_rating_bar)
    protected RatingView cleanRatingBar;

    @ViewInject(R.id.view_clean_label)
    protected LinearLayout viewCleanLabel;
    @ViewInject(R.id.view_clean_score_detail)
    protected View viewCleanScoreDetail;
    @ViewInject(R.id.gv_images)
    protected GridView gvImages;

    @ViewInject(R.id.short_rent_fore_gift)
    protected RelativeLayout shortRentForeGiftView;

    @ViewInject(R.id.fore_gift_price)
    protected TextView foreGiftPrice;
    @ViewInject(R.id.tv_order_no)
    private TextView tvOrderNo;


    @ViewInject(R.id.cs_title)
    private CustomTitleBar titleBar;

    @ViewInject(R.id.ll_order_detail)
    private LinearLayout llOrderDetail;


    private void showPopupMenu() {
        if (popupWindow == null) {
            View view = View.inflate(this, R.layout.pop_window_common, null);
            x.view().inject(this, view);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The popup is focusable and touchable outside; together with the interceptor below, a
            // touch outside its bounds closes it instead of passing through to the screen behind.
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the outside touch after dismissing; any other event
                    // returns false so it still reaches the popup's own child views and their
                    // click handlers.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupWindow.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        // The window is pinned to the top-right corner and pushed down by the status bar height
        // plus 44 dp. For example, with a 72 px status bar and a density of 3, the y offset is 72
        // + 132 = 204 px.
        int statusHeight = ClickUtils.getStatusBarHeight();
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0, statusHeight + ClickUtils.dp2px(this, 44.0F));
    }

    /**
     * Redraws the whole header for orderDetail.getType() and does nothing while no detail has been
     * loaded. Each case first detaches sections that do not belong to the status and then attaches
     * the needed ones in order, because insert positions are computed from sections already
     * present. After the views are in place, viewHeader is injected again so the annotated fields
     * point at the attached views. tvRight tags mean 0 cancel, 1 add lodger, 2 FAQ and 3 popup;
     * btnBottom tags mean 0 pay, 1 check in, 2 check out, 4 evaluate and 5 book again. A null or
     * -1 tag matches no action.
     */
    private void updateStatusView() {
        if (orderDetail != null) {
            switch (orderDetail.getType()) {
                // Canceled order: resetStatusViews clears every optional section, tvRight is
                // hidden with a tag that matches no action, and the bottom button becomes the
                // re-booking action handled under tag 5.
                case 0:
                    resetStatusViews();
                    showStatusText();
                    x.view().inject(this, viewHeader);
                    tvRight.setVisibility(View.GONE);
                    tvRight.setTag(-1);
                    tvOrderStatus.setEnabled(false);
                    tvOrderStatus.setText(R.string.canceled);
                    btnBottom.setEnabled(true);
                    btnBottom.setTag(5);
                    btnBottom.setText(R.string.re_booking);
                    btnBottom.setVisibility(View.VISIBLE);
                    shortRentForeGiftView.setVisibility(View.GONE);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.light_gray7));
                    break;
                // Unpaid order. When the source equals 1, the bottom button is disabled with a
                // null tag and tvRight offers the FAQ. Otherwise tvRight cancels (tag 0) and the
                // bottom button pays (tag 0); only the tvRight text changes when overstay equals
                // 2.
                case 1:
                    hideLodgerView();
                    hideRoomNotice();
                    showStatusText();
                    hideRenewView();
                    hideRoomEvaluated();
                    hideCheckPhoneView();
                    hideRemoteOpenView();
                    hideRoomServiceView();
                    hideEvaluationOverdue();
                    showWaitPayPrice();
                    x.view().inject(this, viewHeader);
                    tvRight.setVisibility(View.VISIBLE);
                    tvOrderStatus.setEnabled(true);
                    tvOrderStatus.setText(R.string.to_be_paid);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.red));
                    btnBottom.setVisibility(View.VISIBLE);
                    shortRentForeGiftView.setVisibility(View.GONE);
                    if (orderDetail.getSource() == 1) {
                        tvRight.setTag(2);
                        tvRight.setText(R.string.common_question);
                        btnBottom.setText(R.string.order_unsupport_msg);
                        btnBottom.setEnabled(false);
                        btnBottom.setTag(null);
                    } else {
                        if (orderDetail.getCheckinOrderInfo().getOverstay() == 2) {
                            tvRight.setText(R.string.overstay_cancel_please);
                            tvRight.setTag(0);
                            btnBottom.setText(R.string.pay_the_order);
                            btnBottom.setEnabled(true);
                            btnBottom.setTag(0);
                        } else {
                            tvRight.setText(R.string.cancel_order);
                            tvRight.setTag(0);
                            btnBottom.setText(R.string.pay_the_order);
                            btnBottom.setEnabled(true);
                            btnBottom.setTag(0);
                        }
                    }
                    // Loads the payment fields read by the base class: actualPrice gets the amount
                    // still to pay, and a package order switches payType to 5 and orderType to 4.
                    // The deposit row appears only for a non-zero bargain amount, so a bargain
                    // amount of 0 hides llRentPrice.
                    if (orderDetail.getPayInfo() != null) {
                        actualPrice = orderDetail.getPayInfo().getWaitPay();
                        if (orderDetail.getIsPackage() == 1) {
                            payType = 5;
                            orderType = 4;
                        }
                        else {
                            payType = 4;
                            orderType = 1;
                        }
                        tvRoomPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getPrice()));
                        tvDiscountPrice.setText("-" + PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getDiscount()));
                        tvPayPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getWaitPay()));
                        if (orderDetail.getPayInfo().getBargainMoney() != 0) {
                            llRentPrice.setVisibility(View.VISIBLE);
                            tvDepositPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getBargainMoney()));
                        }
                        else {
                            llRentPrice.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Paid order whose room is not ready yet. hidePriceView followed by showPriceView
                // moves the price section back to just after viewRoomInfo, and showLodgerView runs
                // after it because the lodger section is inserted after the price section. The
                // notice is shown only when at least one remind list has entries.
                case 2:
                    hidePriceView();
                    hideWaitPayPrice();
                    showStatusText();
                    showPriceView();
                    showLodgerView();
                    if ((roomInfo.getSpecialRemind() != null && roomInfo.getSpecialRemind().size() > 0) || (roomInfo.getChainRemind() != null && roomInfo.getChainRemind().size() > 0)) {
                        showRoomNotice();
                    }
                    showRenewView();
                    x.view().inject(this, viewHeader);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setTag(2);
                    tvRight.setText(R.string.frequently_question);
                    tvOrderStatus.setEnabled(true);
                    tvOrderStatus.setText(R.string.to_be_check_in);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.color_primary));
                    // The bottom button stays disabled and carries a null tag, so it only shows
                    // the cleaning hint text.
                    btnBottom.setEnabled(false);
                    btnBottom.setTag(null);
                    btnBottom.setText(R.string.room_is_cleaning_hint);
                    btnBottom.setVisibility(View.VISIBLE);
                    tvPriceTitle.setText(getString(R.string.actual_price));
                    tvPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getRealPrice()));
                    showShortGuaranteeFee();
                    break;
                // Same layout as the previous case, but the disabled bottom button gets tag -1,
                // which matches no branch in onPayOptionClick, and it only carries the check-in
                // time text.
                case 3:
                    hidePriceView();
                    hideWaitPayPrice();
                    showStatusText();
                    showPriceView();
                    showLodgerView();
                    if ((roomInfo.getSpecialRemind() != null && roomInfo.getSpecialRemind().size() > 0) || (roomInfo.getChainRemind() != null && roomInfo.getChainRemind().size() > 0)) {
                        showRoomNotice();
                    }
                    showRenewView();
                    x.view().inject(this, viewHeader);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setTag(2);
                    tvRight.setText(R.string.frequently_question);
                    tvOrderStatus.setEnabled(true);
                    tvOrderStatus.setText(R.string.to_be_check_in);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.color_primary));
                    btnBottom.setEnabled(false);
                    btnBottom.setTag(-1);
                    btnBottom.setText(R.string.checkin_at_14);
                    showShortGuaranteeFee();
                    btnBottom.setVisibility(View.VISIBLE);
                    tvPriceTitle.setText(getString(R.string.actual_price));
                    tvPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getRealPrice()));
                    break;
                // Paid order ready for check-in. Both branches give the bottom button tag 1; a
                // non-zero short guarantee also shows the guarantee row and uses the guarantee
                // button text. Tag 1 is then checked in onPayOptionClick against the self-check-in
                // toggle and the verification state.
                case 4:
                    hidePriceView();
                    hideWaitPayPrice();
                    showStatusText();
                    showPriceView();
                    showLodgerView();
                    if ((roomInfo.getSpecialRemind() != null && roomInfo.getSpecialRemind().size() > 0) || (roomInfo.getChainRemind() != null && roomInfo.getChainRemind().size() > 0)) {
                        showRoomNotice();
                    }
                    showRenewView();
                    x.view().inject(this, viewHeader);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setTag(2);
                    tvRight.setText(R.string.frequently_question);
                    tvOrderStatus.setEnabled(true);
                    tvOrderStatus.setText(R.string.to_be_check_in);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.color_primary));
                    if (orderDetail.getPayInfo().getShortGuarentee() != 0) {
                        showShortGuaranteeFee();
                        btnBottom.setTag(1);
                        btnBottom.setEnabled(true);
                        btnBottom.setText(R.string.check_in_fore_gift_button);
                    }
                    else {
                        btnBottom.setTag(1);
                        btnBottom.setEnabled(true);
                        btnBottom.setText(R.string.handler_checkin);
                    }
                    btnBottom.setVisibility(View.VISIBLE);
                    tvPriceTitle.setText(getString(R.string.actual_price));
                    tvPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getRealPrice()));
                    break;
                // This status shows the check-phone section, which is inflated with the identity
                // verification layout when it is first created while the type is 5. showRoomNotice
                // runs here without checking the remind lists, so the notice section is attached
                // even when both of its lists end up hidden. The bottom button is hidden.
                case 5:
                    hidePriceView();
                    hideWaitPayPrice();
                    hideLodgerView();
                    hideRoomNotice();
                    showStatusText();
                    showPriceView();
                    showCheckPhoneView();
                    showRoomNotice();
                    x.view().inject(this, viewHeader);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setTag(3);
                    tvRight.setText(R.string.frequently_common);
                    tvOrderStatus.setEnabled(true);
                    tvOrderStatus.setText(R.string.to_be_check_in);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.color_primary));
                    shortRentForeGiftView.setVisibility(View.GONE);
                    btnBottom.setVisibility(View.GONE);
                    btnBottom.setTag(null);
                    tvPriceTitle.setText(getString(R.string.actual_price));
                    tvPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getRealPrice()));
                    break;
                // Checked-in order with a phone check. checkPhoneView keeps whichever layout it
                // was first inflated with, so the texts written below land in the identity
                // verification layout only if that view was created while the type was 5.
                case 6:
                    hidePriceView();
                    hideWaitPayPrice();
                    hideLodgerView();
                    hideRoomNotice();
                    showStatusText();
                    showPriceView();
                    showCheckPhoneView();
                    if ((roomInfo.getSpecialRemind() != null && roomInfo.getSpecialRemind().size() > 0) || (roomInfo.getChainRemind() != null && roomInfo.getChainRemind().size() > 0)) {
                        showRoomNotice();
                    }
                    showRenewView();
                    x.view().inject(this, viewHeader);
                    tvCheckPhone.setText(getString(R.string.identity_verification_4));
                    btnCheckPhone.setText(getString(R.string.call_for_gate_pwd2));
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setTag(3);
                    tvRight.setText(R.string.frequently_common);
                    tvOrderStatus.setEnabled(true);
                    tvOrderStatus.setText(R.string.checked_in);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.color_primary));
                    shortRentForeGiftView.setVisibility(View.GONE);
                    btnBottom.setVisibility(View.GONE);
                    btnBottom.setTag(null);
                    tvPriceTitle.setText(getString(R.string.actual_price));
                    tvPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getRealPrice()));
                    break;
                // Checked-in order. Without a lock, the check-phone section is shown and the
                // remote-open controls are disabled and greyed out. With a lock, the remote-open
                // section is shown with a masked or plain password. The room service section
                // follows in both branches, since it needs one of those sections to anchor to.
                case 7:
                    hidePriceView();
                    hideWaitPayPrice();
                    hideLodgerView();
                    hideRoomNotice();
                    hideRenewView();
                    showStatusText();
                    showPriceView();
                    if (!orderDetail.getCheckinOrderInfo().isHasLock()) {
                        hideRemoteOpenView();
                        showCheckPhoneView();
                        showRoomServiceView();
                        x.view().inject(this, viewHeader);
                        tvCheckTitle.setText(getString(R.string.identity_verification_11));
                        tvCheckPhone.setText(getString(R.string.identity_verification_22));
                        tvCheckPhone.setVisibility(View.GONE);
                        btnCheckPhone.setText(getString(R.string.call_for_gate_pwd2));
                        viewRemoteOpen.setEnabled(false);
                        tvRemoteOpen.setEnabled(false);
                        viewRemoteOpen.setBackgroundColor(getResources().getColor(R.color.huishe1));
                        tvRemoteOpen.setTextColor(getResources().getColor(R.color.light_grey));
                    }
                    else {
                        hideCheckPhoneView();
                        showRemoteOpenView();
                        showRoomServiceView();
                        x.view().inject(this, viewHeader);
                        // The stored door password is revealed only when the show-password box is
                        // already checked; otherwise it is masked. The listener is attached after
                        // injection so that later toggles update the text through
                        // onCheckedChanged.
                        if (btnShowPassword.isChecked() && orderDetail.getCheckinOrderInfo() != null) {
                            tvPassword.setText(orderDetail.getCheckinOrderInfo().getOpenPwd());
                        }
                        else {
                            tvPassword.setText("******");
                        }
                        btnShowPassword.setOnCheckedChangeListener(this);
                    }
                    if ((roomInfo.getSpecialRemind() != null && roomInfo.getSpecialRemind().size() > 0) || (roomInfo.getChainRemind() != null && roomInfo.getChainRemind().size() > 0)) {
                        showRoomNotice();
                    }
                    tvRight.setVisibility(View.VISIBLE);
                    // A checkinerType of -1 turns tvRight into the add-lodger action (tag 1); any
                    // other value makes it open the FAQ (tag 2).
                    if (checkinerType == -1) {
                        tvRight.setTag(1);
                        tvRight.setText(R.string.add_lodger);
                    }
                    else {
                        tvRight.setTag(2);
                        tvRight.setText(R.string.common_question);
                    }
                    tvOrderStatus.setEnabled(true);
                    tvOrderStatus.setText(R.string.checked_in);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.color_primary));
                    btnBottom.setVisibility(View.VISIBLE);
                    btnBottom.setTag(2);
                    btnBottom.setEnabled(true);
                    showShortGuaranteeFee();
                    btnBottom.setText(R.string.room_check_out);
                    // The prompt appears only when checkinerType is not -1 and the user is neither
                    // face-verified nor in ID state 2. Whichever button is tapped, the activity
                    // finishes; the confirm button first opens the ID authentication screen.
                    if (checkinerType != -1 && !AppApplication.getInstance().isFaceVerified() && AppApplication.getInstance().getIdVerifyState() != 2) {
                        DialogHelper.showFullFieldsDialog(this, R.string.hint, R.string.ID_authentication_msg2, R.string.confirm, R.string.cancel, "dialog_ID_authentication2", new DialogCallbacks.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(DialogFragment dialog, View view, View tag) {
                                dialog.dismissDialog();
                                if (view.getId() == R.id.confirm_tv) {
                                    startActivity(new Intent(getBaseContext(), IDAuthenticationMainActivity.class));
                                }
                                finish();
                            }
                        });
                    }
                    tvPriceTitle.setText(getString(R.string.actual_price));
                    tvPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getRealPrice()));
                    break;
                // Order awaiting evaluation. Whenever this case runs with roomInfo and the
                // check-in info present, it also opens RoomEvaluationActivity for a result. That
                // includes a redraw from showRoomEvaluation, and the answer comes back through
                // REQUEST_ROOM_EVALUATION.
                case 8:
                    hideStatusText();
                    hidePriceView();
                    hideLodgerView();
                    hideWaitPayPrice();
                    hideCheckPhoneView();
                    hideRemoteOpenView();
                    hideRoomServiceView();
                    hideRoomNotice();
                    hideRenewView();
                    showStatusText();
                    showPriceView();
                    x.view().inject(this, viewHeader);
                    tvRight.setVisibility(View.GONE);
                    tvRight.setTag(null);
                    btnBottom.setVisibility(View.VISIBLE);
                    btnBottom.setTag(4);
                    btnBottom.setEnabled(true);
                    shortRentForeGiftView.setVisibility(View.GONE);
                    btnBottom.setText(R.string.evaluation_immediately);
                    tvOrderStatus.setEnabled(true);
                    tvOrderStatus.setText(R.string.to_be_evaluate);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.red));
                    if (roomInfo != null && orderDetail.getCheckinOrderInfo() != null)
                        startActivityForResult(RoomEvaluationActivity.createIntent(this, checkinId, orderDetail.getCheckinOrderInfo().getRoomId(), rentType, roomInfo.getPicture(), tvRoomTitle.getText().toString(), DateUtils2.strTimeFormat(orderDetail.getCheckinOrderInfo().getCheckinDate()) + "-" + DateUtils2.strTimeFormat(orderDetail.getCheckinOrderInfo().getCheckoutDate()), true, orderDetail.getWaitEvaluate()), REQUEST_ROOM_EVALUATION);
                    tvPriceTitle.setText(getString(R.string.actual_price));
                    tvPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getRealPrice()));
                    break;
                // Evaluated order: showRoomEvaluated appends the review section and the bottom
                // button books again under tag 5.
                case 9:
                    hideStatusText();
                    hidePriceView();
                    hideWaitPayPrice();
                    hideLodgerView();
                    hideCheckPhoneView();
                    hideRemoteOpenView();
                    hideRoomServiceView();
                    hideRoomNotice();
                    hideRenewView();
                    showStatusText();
                    showPriceView();
                    showRoomEvaluated();
                    x.view().inject(this, viewHeader);
                    tvRight.setVisibility(View.GONE);
                    tvRight.setTag(null);
                    btnBottom.setTag(5);
                    btnBottom.setEnabled(true);
                    btnBottom.setVisibility(View.VISIBLE);
                    shortRentForeGiftView.setVisibility(View.GONE);
                    btnBottom.setText(R.string.book_again);
                    tvPriceTitle.setText(getString(R.string.actual_price));
                    tvOrderStatus.setEnabled(true);
                    tvOrderStatus.setText(R.string.order_checked);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.light_gray7));
                    tvPrice.setText(PriceUtils.formatPriceWithSymbol(orderDetail.getPayInfo().getRealPrice()));
                    break;
                // Evaluation period expired: the overdue section with nearby rooms is appended,
                // and the bottom button books again. Unlike the other paid cases, this case sets
                // no price text.
                case 10:
                    hideStatusText();
                    hidePriceView();
                    hideLodgerView();
                    hideCheckPhoneView();
                    hideRemoteOpenView();
                    hideWaitPayPrice();
                    hideRoomServiceView();
                    hideRoomNotice();
                    hideRenewView();
                    showStatusText();
                    showPriceView();
                    showEvaluationOverdue();
                    x.view().inject(this, viewHeader);
                    tvRight.setVisibility(View.GONE);
                    tvRight.setTag(null);
                    btnBottom.setTag(5);
                    btnBottom.setEnabled(true);
                    btnBottom.setVisibility(View.VISIBLE);
                    shortRentForeGiftView.setVisibility(View.GONE);
                    btnBottom.setText(R.string.book_again);
                    tvOrderStatus.setEnabled(true);
                    tvOrderStatus.setText(R.string.evaluation_overdue);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.light_gray7));
                    break;
                // Any other type, including the -1 set by showRoomEvaluation when the server
                // returns no evaluation state. The status text says the order is being processed
                // and asks the user to refresh later, and tvRight still offers cancellation under
                // tag 0.
                default:
                    resetStatusViews();
                    showStatusText();
                    x.view().inject(this, viewHeader);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText(R.string.cancel_order);
                    tvRight.setTag(0);
                    tvOrderStatus.setEnabled(false);
                    shortRentForeGiftView.setVisibility(View.GONE);
                    tvOrderStatus.setText("订单处理中，请稍后刷新页面");
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.light_gray7));
                    btnBottom.setVisibility(View.GONE);
                    break;
            }
            ((ScrollView) svOrderDetail.getRefreshableView()).smoothScrollTo(0, 0);
        }
    }

    /**
     * Shows the guarantee row only for a non-zero amount and divides the stored value by 100
     * before formatting. For example, 12345 becomes 123.45 before AppConstants.twoDecimalFormat
     * formats it behind the ￥ sign.
     */
    private void showShortGuaranteeFee() {
        if (orderDetail.getPayInfo().getShortGuarentee() != 0) {
            shortRentForeGiftView.setVisibility(View.VISIBLE);
            foreGiftPrice.setText(String.format("￥%s", AppConstants.twoDecimalFormat.format(orderDetail.getPayInfo().getShortGuarentee() / 100.0)));
        }
        else {
            shortRentForeGiftView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the room summary and sets paySubject for the payment base class. The description and
     * capacity views are hidden first so that values from a previous load do not linger: a null
     * house type or a live count of 0 leaves them hidden.
     */
    private void showRoomInfo() {
        if (roomInfo != null) {
            paySubject = roomInfo.getCustRoomName();
            tvDescription.setVisibility(View.GONE);
            tvLiveCount.setVisibility(View.GONE);
            if (roomInfo.getHouseType() != null) {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(roomInfo.getHouseType());
            }
            if (roomInfo.getLiveCount() != 0) {
                tvLiveCount.setVisibility(View.VISIBLE);
                // Locale.US keeps the digits in ASCII, so a live count of 2 becomes 可住2人.
                tvLiveCount.setText(String.format(Locale.US, "可住%d人", roomInfo.getLiveCount()));
            }
            tvRoomAddress.setText(roomInfo.getCustRoomAddr());

            ImageLoader2.loadImage(this, R.drawable.pic_xbed, roomInfo.getPicture(), 4, ivRoom);
        }
    }

    /**
     * Inserts the status text as the second child of viewHeader. The indexOfChild check prevents a
     * second insert, since adding a view that already has a parent throws IllegalStateException.
     */
    private void showStatusText() {
        if (statusTextView == null) {
            statusTextView = View.inflate(this, R.layout.view_order_status_text, null);
        }
        if (viewHeader != null && viewHeader.indexOfChild(statusTextView) == -1) {
            viewHeader.addView(statusTextView, 1);
        }

    }

    private void hideStatusText() {
        if (statusTextView != null) {
            viewHeader.removeView(statusTextView);
        }
    }

    /**
     * Places the unpaid price section directly after viewRoomInfo. If viewRoomInfo is not a child,
     * indexOfChild returns -1 and the section goes to position 0.
     */
    private void showWaitPayPrice() {
        if (priceWaitPayView == null) {
            priceWaitPayView = View.inflate(this, R.layout.view_price_wait_pay, null);
        }
        if (viewHeader != null && viewHeader.indexOfChild(priceWaitPayView) == -1) {
            viewHeader.addView(priceWaitPayView, viewHeader.indexOfChild(viewRoomInfo) + 1);
        }
    }

    private void hideWaitPayPrice() {
        if (priceWaitPayView != null && viewHeader.indexOfChild(priceWaitPayView) != -1) {
            viewHeader.removeView(priceWaitPayView);
        }
    }

    /**
     * Places the paid price section directly after viewRoomInfo. The lodger, renew and notice
     * sections compute their positions from this view, so it must be attached before them.
     */
    private void showPriceView() {
        if (priceView == null) {
            priceView = View.inflate(this, R.layout.new_order_price, null);
        }
        if (viewHeader != null && viewHeader.indexOfChild(priceView) == -1) {
            viewHeader.addView(priceView, viewHeader.indexOfChild(viewRoomInfo) + 1);
        }
    }

    private void hidePriceView() {
        if (priceView != null && viewHeader.indexOfChild(priceView) != -1) {
            viewHeader.removeView(priceView);
        }
    }

    /**
     * Puts the renew section after the lodger section when that is attached, otherwise after the
     * price section. The second injection binds the renew view ids, which onPayOptionClick routes
     * to the overstay check.
     */
    private void showRenewView() {
        if (renewView == null) {
            renewView = View.inflate(this, R.layout.view_renew, null);
        }
        if (viewHeader != null && viewHeader.indexOfChild(renewView) == -1) {
            if (viewHeader.indexOfChild(lodgerView) != -1) {
                viewHeader.addView(renewView, viewHeader.indexOfChild(lodgerView) + 1);
            }
            else {
                viewHeader.addView(renewView, viewHeader.indexOfChild(priceView) + 1);
            }
            x.view().inject(this, viewHeader);
        }
    }

    private void hideRenewView() {
        if (viewHeader != null && viewHeader.indexOfChild(renewView) != -1) {
            viewHeader.removeView(renewView);
        }
    }

    /**
     * On first attach, the lodger section goes after the price section, the fields are injected
     * and the self-check-in toggle listener is registered. The lodger list adapter is created once
     * and later only notified, because it reads orderDetail's checkiner list directly.
     */
    private void showLodgerView() {
        if (lodgerView == null) {
            lodgerView = View.inflate(this, R.layout.view_select_lodger, null);
        }
        if (viewHeader != null && viewHeader.indexOfChild(lodgerView) == -1) {
            viewHeader.addView(lodgerView, viewHeader.indexOfChild(priceView) + 1);
            x.view().inject(this, viewHeader);
            tglBtnSelfCheckin.setOnCheckedChangeListener(this);
        }

        if (checkinerType == -1) {
            viewCheckiner.setVisibility(View.VISIBLE);
            if (lodgerAdapter == null) {
                lodgerAdapter = new CheckinerListAdapter();
                lvLodgerInfo.setAdapter(lodgerAdapter);
            }
            else {
                lodgerAdapter.notifyDataSetChanged();
            }
        }
        else {
            viewCheckiner.setVisibility(View.GONE);
        }
    }

    private void hideLodgerView() {
        if (lodgerView != null && viewHeader.indexOfChild(lodgerView) != -1) {
            viewHeader.removeView(lodgerView);
        }
    }

    /**
     * Needs roomInfo. The notice is anchored after the lodger section or else after the price
     * section. Each call builds new TextListAdapters from the current remind lists, and an empty
     * or null list hides both its title and its list.
     */
    private void showRoomNotice() {
        if (roomInfo != null) {
            if (noticeView == null) {
                noticeView = View.inflate(this, R.layout.view_room_notice, null);
            }
            if (viewHeader != null && viewHeader.indexOfChild(noticeView) == -1) {
                if (viewHeader.indexOfChild(lodgerView) != -1) {
                    viewHeader.addView(noticeView, viewHeader.indexOfChild(lodgerView) + 1);
                }
                else {
                    viewHeader.addView(noticeView, viewHeader.indexOfChild(priceView) + 1);
                }
                x.view().inject(this, viewHeader);
            }
            viewRemind.setVisibility(View.VISIBLE);
            if (roomInfo.getChainRemind() != null && roomInfo.getChainRemind().size() > 0) {
                storeRemind.setVisibility(View.VISIBLE);
                lvStoreRemind.setVisibility(View.VISIBLE);
                chainRemindAdapter = new TextListAdapter(0);
                chainRemindAdapter.setTexts(roomInfo.getChainRemind());
                lvStoreRemind.setAdapter(chainRemindAdapter);
            }
            else {
                storeRemind.setVisibility(View.GONE);
                lvStoreRemind.setVisibility(View.GONE);
            }
            if (roomInfo.getSpecialRemind() != null && roomInfo.getSpecialRemind().size() > 0) {
                tvRemind.setVisibility(View.VISIBLE);
                lvRemind.setVisibility(View.VISIBLE);
                specialRemindAdapter = new TextListAdapter(0);
                specialRemindAdapter.setTexts(roomInfo.getSpecialRemind());
                lvRemind.setAdapter(specialRemindAdapter);
            }
            else {
                tvRemind.setVisibility(View.GONE);
                lvRemind.setVisibility(View.GONE);
            }
        }
    }

    private void hideRoomNotice() {
        if (noticeView != null && viewHeader.indexOfChild(noticeView) != -1) {
            viewHeader.removeView(noticeView);
        }
    }

    /**
     * The layout is picked only at first inflation: the identity verification layout when the type
     * is 5, otherwise the phone-check layout. The section is added only while the status text is
     * attached, directly after it, and then injected so the phone texts and call button bind.
     */
    private void showCheckPhoneView() {
        if (checkPhoneView == null) {
            checkPhoneView = View.inflate(this, orderDetail.getType() == 5 ? R.layout.view_identity_verification : R.layout.view_check_phone, null);
        }
        if (statusTextView != null && viewHeader != null && viewHeader.indexOfChild(checkPhoneView) == -1 && viewHeader.indexOfChild(statusTextView) != -1) {
            viewHeader.addView(checkPhoneView, viewHeader.indexOfChild(statusTextView) + 1);
            x.view().inject(this, viewHeader);
        }
    }

    private void hideCheckPhoneView() {
        if (checkPhoneView != null && viewHeader.indexOfChild(checkPhoneView) != -1) {
            viewHeader.removeView(checkPhoneView);
        }
    }

    /**
     * Follows the same rules as the check-phone section, but does no injection itself; the
     * checked-in case injects after also adding the room service section.
     */
    private void showRemoteOpenView() {
        if (remoteOpenDoorView == null) {
            remoteOpenDoorView = View.inflate(this, R.layout.view_remote_open_door, null);
        }
        if (statusTextView != null && viewHeader != null && viewHeader.indexOfChild(remoteOpenDoorView) == -1 && viewHeader.indexOfChild(statusTextView) != -1) {
            viewHeader.addView(remoteOpenDoorView, viewHeader.indexOfChild(statusTextView) + 1);
        }
    }

    private void hideRemoteOpenView() {
        if (remoteOpenDoorView != null) {
            viewHeader.removeView(remoteOpenDoorView);
        }
    }

    /**
     * Prefers the remote-open section as its anchor and falls back to the check-phone section.
     * When neither is attached, the view is not added at all.
     */
    private void showRoomServiceView() {
        if (roomServiceView == null) {
            roomServiceView = View.inflate(this, R.layout.view_room_service, null);
        }
        if (viewHeader != null && viewHeader.indexOfChild(roomServiceView) == -1) {
            if (remoteOpenDoorView != null && viewHeader.indexOfChild(remoteOpenDoorView) != -1) {
                viewHeader.addView(roomServiceView, viewHeader.indexOfChild(remoteOpenDoorView) + 1);
            }
            else if (checkPhoneView != null && viewHeader.indexOfChild(checkPhoneView) != -1) {
                viewHeader.addView(roomServiceView, viewHeader.indexOfChild(checkPhoneView) + 1);
            }
        }
    }

    private void hideRoomServiceView() {
        if (roomServiceView != null) {
            viewHeader.removeView(roomServiceView);
        }
    }

    /**
     * Runs only when the order carries an evaluated record. The rating bars are disabled so the
     * scores are read-only. Each score block (room, clean, safety) is made visible when its term
     * list has entries or its text is non-empty; empty texts hide their text view, and non-empty
     * term lists are drawn as labels by LabelLayoutUtils.
     */
    private void showRoomEvaluated() {
        if (orderDetail.getEvaluated() != null) {
            if (roomEvaluatedView == null) {
                roomEvaluatedView = View.inflate(this, R.layout.view_room_evaluated, null);
            }
            if (viewHeader != null && viewHeader.indexOfChild(roomEvaluatedView) == -1) {
                viewHeader.addView(roomEvaluatedView);
            }
            x.view().inject(this, viewHeader);
            showNearRooms(orderDetail.getEvaluated().getNearRoomList());
            roomRatingBar.setEnabled(false);
            cleanRatingBar.setEnabled(false);
            safeRatingBar.setEnabled(false);
            if ((orderDetail.getEvaluated().getRoomTermList() != null && orderDetail.getEvaluated().getRoomTermList().size() > 0) || !TextUtils.isEmpty(orderDetail.getEvaluated().getRoomContent())) {
                viewRoomScoreDetail.setVisibility(View.VISIBLE);
            }
            else {
                viewRoomScoreDetail.setVisibility(View.GONE);
            }
            roomRatingBar.setRating(orderDetail.getEvaluated().getRoomStar());

            if (orderDetail.getEvaluated().getRoomTermList() != null && orderDetail.getEvaluated().getRoomTermList().size() > 0) {
                viewRoomLabel.setVisibility(View.VISIBLE);
                LabelLayoutUtils.addCommentLabels(this, viewRoomLabel, orderDetail.getEvaluated().getRoomTermList());
            }
            if (!TextUtils.isEmpty(orderDetail.getEvaluated().getRoomContent())) {
                contentTextRoom.setText(orderDetail.getEvaluated().getRoomContent());
            }
            else {
                contentTextRoom.setVisibility(View.GONE);
            }
            if ((orderDetail.getEvaluated().getCleanTermList() != null && orderDetail.getEvaluated().getCleanTermList().size() > 0) || !TextUtils.isEmpty(orderDetail.getEvaluated().getCleanContent())) {
                viewCleanScoreDetail.setVisibility(View.VISIBLE);
            }
            else {
                viewCleanScoreDetail.setVisibility(View.GONE);
            }
            cleanRatingBar.setRating(orderDetail.getEvaluated().getCleanStar());

            if (orderDetail.getEvaluated().getCleanTermList() != null && orderDetail.getEvaluated().getCleanTermList().size() > 0) {
                viewCleanLabel.setVisibility(View.VISIBLE);
                LabelLayoutUtils.addCommentLabels(this, viewCleanLabel, orderDetail.getEvaluated().getCleanTermList());
            }
            if (!TextUtils.isEmpty(orderDetail.getEvaluated().getCleanContent())) {
                contentTextClean.setText(orderDetail.getEvaluated().getCleanContent());
            }
            else {
                contentTextClean.setVisibility(View.GONE);
            }

            if ((orderDetail.getEvaluated().getSecurityTermList() != null && orderDetail.getEvaluated().getSecurityTermList().size() > 0) || !TextUtils.isEmpty(orderDetail.getEvaluated().getSecurityContent())) {
                viewSafeScoreDetail.setVisibility(View.VISIBLE);
            }
            else {
                viewSafeScoreDetail.setVisibility(View.GONE);
            }
            safeRatingBar.setRating(orderDetail.getEvaluated().getSecurityStar());

            if (orderDetail.getEvaluated().getSecurityTermList() != null && orderDetail.getEvaluated().getSecurityTermList().size() > 0) {
                viewSafeLabel.setVisibility(View.VISIBLE);
                LabelLayoutUtils.addCommentLabels(this, viewSafeLabel, orderDetail.getEvaluated().getSecurityTermList());
            }
            if (!TextUtils.isEmpty(orderDetail.getEvaluated().getSecurityContent())) {
                contentTextSafe.setText(orderDetail.getEvaluated().getSecurityContent());
            }
            else {
                contentTextSafe.setVisibility(View.GONE);
            }

            viewRoomScoreDetail.setVisibility(View.VISIBLE);
            roomRatingBar.setRating(orderDetail.getEvaluated().getRoomStar());
            // The photo grid is shown only for a non-empty picture list; a null or empty list
            // hides viewImages.
            if (orderDetail.getEvaluated().getPicList() != null && !orderDetail.getEvaluated().getPicList().isEmpty()) {
                viewImages.setVisibility(View.VISIBLE);
                gvImages.setAdapter(new ImageGridAdapter(orderDetail.getEvaluated().getPicList()));
            }
            else {
                viewImages.setVisibility(View.GONE);
            }
        }
    }

    private void hideRoomEvaluated() {
        if (roomEvaluatedView != null) {
            viewHeader.removeView(roomEvaluatedView);
        }
    }

    /**
     * Runs only when the order carries an overdue record. It appends the overdue section, injects
     * its views, fills the nearby rooms and disables the room and clean rating bars.
     */
    private void showEvaluationOverdue() {
        if (orderDetail.getOverdue() != null) {
            if (evaluationOverdueView == null) {
                evaluationOverdueView = View.inflate(this, R.layout.view_evaluation_overdue, null);
            }
            if (viewHeader != null && viewHeader.indexOfChild(evaluationOverdueView) == -1) {
                viewHeader.addView(evaluationOverdueView);
            }
            x.view().inject(this, viewHeader);
            showNearRooms(orderDetail.getOverdue().getNearRoomList());
            roomRatingBar.setEnabled(false);
            cleanRatingBar.setEnabled(false);
        }
    }

    private void hideEvaluationOverdue() {
        if (evaluationOverdueView != null) {
            viewHeader.removeView(evaluationOverdueView);
        }
    }

    /**
     * Starts this screen for a check-in id; readIntentExtras also copies that id into
     * GlobalState.currentValue.
     */
    public static Intent createIntent(Context context, int checkinId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("extra_check_in_id", checkinId);
        return intent;
    }

    /**
     * Same as createIntent, and also records whether the screen was opened from booking.
     */
    public static Intent createIntentFromBooking(Context context, int checkinId, boolean fromBooking) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("extra_check_in_id", checkinId);
        intent.putExtra("extra_from_booking", fromBooking);
        return intent;
    }

    /**
     * The presence of extra_from_store makes readIntentExtras read only the order number. A
     * fromStore value of 1 makes onCreate load the package order first, ahead of any check-in id.
     */
    public static Intent createIntentByOrderNo(Context context, String orderNo, int fromStore) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("extra_order_no", orderNo);
        intent.putExtra("extra_from_store", fromStore);
        return intent;
    }

    /**
     * Single click handler bound by xUtils to every listed id. tvRight and btnBottom carry no
     * fixed action; the integer tag written by updateStatusView decides what a tap does, and a
     * null tag is ignored.
     */
    @Event({R.id.tv_right, R.id.btn_right, R.id.room_details, R.id.view_room_addr, R.id.view_loading_failed, R.id.btn_bottom, R.id.tv_look_detail, R.id.tv_common_question, R.id.tv_handle_renew_room, R.id.rl_view_renew, R.id.view_renew, R.id.view_add_lodger, R.id.btn_check_phone, R.id.tv_reset_password, R.id.view_apply_cleaning, R.id.view_remote_open, R.id.view_room_wifi, R.id.tv_leave_message, R.id.view_room_evaluation})
    private void onPayOptionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (tvRight.getTag() != null) {
                    switch ((Integer) tvRight.getTag()) {
                        case 0:
                            // The dialog text depends on overstay equal to 2. On confirm, an
                            // overstay order cancels each stay info whose pay state is 1 with a
                            // separate presenter call. Any other order cancels the whole order by
                            // checkinId and the orderNo stored in showOrderDetail.
                            DialogHelper.showFullFieldsDialog(this, R.string.hint, orderDetail.getCheckinOrderInfo().getOverstay() == 2 ? R.string.overstay_cancel : R.string.cancel_order_msg, R.string.confirm, R.string.cancel, "dialog_cancel_order", new DialogCallbacks.OnDialogClickListener() {
                                @Override
                                public void onDialogClick(DialogFragment dialog, View view, View tag) {
                                    dialog.dismissDialog();
                                    if (view.getId() == R.id.confirm_tv) {
                                        showLoadingDialog();
                                        if (orderDetail.getCheckinOrderInfo().getOverstay() == 2) {
                                            int size = orderDetail.getCheckinOrderInfo().getInfos().size();
                                            for (int i = 0; i < size; i++) {
                                                if (orderDetail.getCheckinOrderInfo().getInfos().get(i).getPayStat() == 1) {
                                                    presenter.cancelCheckinInfoOrder(orderDetail.getCheckinOrderInfo().getInfos().get(i).getCheckinInfoId());
                                                }
                                            }
                                        }
                                        else {
                                            presenter.cancelCheckinOrder(checkinId, orderNo);
                                        }
                                    }
                                }
                            });
                            break;
                        case 1:
                            // Opens the lodger editor for a result; REQUEST_CHECKINER_LIST then
                            // replaces the lodger list on orderDetail.
                            if (roomInfo != null) {
                                startActivityForResult(AddCheckInPersonActivity.newIntent(this, roomInfo.getCustRoomName(), roomInfo.getPicture(), shareUrl, orderDetail.getCheckinerList()), REQUEST_CHECKINER_LIST);
                            }
                            break;
                        case 2:
                            ClickUtils.openWebPage(this, AppConstants.FAQ_URL);
                            break;
                        case 3:
                            showPopupMenu();
                            break;
                    }
                }
                break;
            // An off-shelf room (flag not 1) only shows a toast. A room with a room type id opens
            // the store detail for the order's system date and the following day; otherwise the
            // single room detail opens.
            case R.id.room_details:
                if (roomInfo != null && roomInfo.getFlag() != 1) {
                    showResToast(R.string.room_under_shelf);
                }
                else if (roomInfo.getRoomTypeId() != 0) {
                    startActivity(StoreDetailActivity.newIntent(this, roomInfo.getChannelHotelId(),
                            DateUtils2.formatMillis(orderDetail.getCheckinOrderInfo().getSystemTime()),
                            DateUtils2.getNextDay(DateUtils2.formatMillis(orderDetail.getCheckinOrderInfo().getSystemTime()))));
                }
                else {
                    startActivity(DetailOfRoomActivity.createIntent(this, orderDetail.getCheckinOrderInfo().getRoomId(), rentType));
                }
                break;
            // Follows the same rules as the room details entry, except that the room detail is
            // opened from the address variant.
            case R.id.view_room_addr:
                if (roomInfo != null && roomInfo.getFlag() != 1) {
                    showResToast(R.string.room_under_shelf);
                }
                else if (roomInfo.getRoomTypeId() != 0) {
                    startActivity(StoreDetailActivity.newIntent(this, roomInfo.getChannelHotelId(),
                            DateUtils2.formatMillis(orderDetail.getCheckinOrderInfo().getSystemTime()),
                            DateUtils2.getNextDay(DateUtils2.formatMillis(orderDetail.getCheckinOrderInfo().getSystemTime()))));
                }
                else {
                    startActivity(DetailOfRoomActivity.createIntentFromAddress(this, orderDetail.getCheckinOrderInfo().getRoomId(), rentType, true));
                }
                break;
            case R.id.btn_bottom:
                if (btnBottom.getTag() != null) {
                    switch ((int) btnBottom.getTag()) {
                        case 0:
                            showPayPopup();
                            break;
                        case 1:
                            // Check-in needs the self-check-in toggle on and either ID state 2 or
                            // face verification. Turning the toggle on already requests
                            // authentication in onCheckedChanged, so this branch only reports what
                            // is still missing.
                            if (!tglBtnSelfCheckin.isChecked()) {
                                showShortResToast(R.string.select_check_in_person);
                            }
                            else if (AppApplication.getInstance().getIdVerifyState() == 2 || AppApplication.getInstance().isFaceVerified()) {
                                showLoadingDialog();
                                presenter.handleCheckin(checkinId);
                            }
                            else {
                                showShortResToast(R.string.ID_authentication_msg);
                            }
                            break;
                        case 2:
                            if (orderDetail.getCheckinOrderInfo() != null) {
                                // The boolean passed to the dialog is true when the formatted
                                // checkout date differs from the formatted system time. After the
                                // dialog is dismissed, checkout is requested for this check-in and
                                // room.
                                DialogHelper.showCheckOutRoomDialog(this, !DateUtils2.strTimeFormat(orderDetail.getCheckinOrderInfo().getCheckoutDate()).equals(DateUtils2.strTimeFormat(orderDetail.getCheckinOrderInfo().getSystemTime())), new DialogCallbacks.OnDialogClickListener() {
                                    @Override
                                    public void onDialogClick(DialogFragment dialog, View view, View tag) {
                                        dialog.dismissDialog();
                                        showLoadingDialog();
                                        presenter.checkout(checkinId, orderDetail.getCheckinOrderInfo().getRoomId());
                                    }
                                });
                            }
                            break;
                        // Opens the evaluation screen for a result, using the same arguments as
                        // the automatic launch in the awaiting-evaluation status.
                        case 4:
                            if (roomInfo != null && orderDetail.getCheckinOrderInfo() != null) {
                                startActivityForResult(RoomEvaluationActivity.createIntent(this, checkinId, orderDetail.getCheckinOrderInfo().getRoomId(), rentType, roomInfo.getPicture(), tvRoomTitle.getText().toString(), DateUtils2.strTimeFormat(orderDetail.getCheckinOrderInfo().getCheckinDate()) + "-" + DateUtils2.strTimeFormat(orderDetail.getCheckinOrderInfo().getCheckoutDate()), true, orderDetail.getWaitEvaluate()), REQUEST_ROOM_EVALUATION);
                            }
                            break;
                        // Book again: an off-shelf room shows a toast, a room with a room type id
                        // goes to the store detail, and any other room opens the booking
                        // confirmation for the same room and rent type.
                        case 5:
                            if (roomInfo != null && roomInfo.getFlag() != 1) {
                                showResToast(R.string.room_under_shelf);
                            }
                            else if (roomInfo.getRoomTypeId() != 0) {
                                startActivity(StoreDetailActivity.newIntent(this, roomInfo.getChannelHotelId(),
                                        DateUtils2.formatMillis(orderDetail.getCheckinOrderInfo().getSystemTime()),
                                        DateUtils2.getNextDay(DateUtils2.formatMillis(orderDetail.getCheckinOrderInfo().getSystemTime()))));
                            }
                            else if (orderDetail.getCheckinOrderInfo() != null && roomInfo != null) {
                                startActivity(BookConfirmActivity.createIntent(this, orderDetail.getCheckinOrderInfo().getRoomId(), roomInfo.getPicture(), roomInfo.getCustRoomName(), roomInfo.getLiveCount(), roomInfo.getHouseType(), rentType));
                            }
                            break;
                    }
                }
                break;
            // Retry after a failed load; this always reloads by checkinId.
            case R.id.view_loading_failed:
                showLoadingDialog();
                presenter.loadCheckinOrder(checkinId);
                break;
            // Passes the full price breakdown from the pay info to the sub-screen; without pay
            // info, nothing opens.
            case R.id.tv_look_detail:
                if (orderDetail.getPayInfo() != null) {
                    startActivity(OrderDetailSubActivity.buildIntent(this, orderDetail.getPayInfo().getPrice(), orderDetail.getPayInfo().getDiscount(), orderDetail.getPayInfo().getCurPriceList(), orderDetail.getPayInfo().getBargainMoney(), rentType, orderDetail.getPayInfo().isChangeRoom(), orderDetail.getPayInfo().getWaitPay(), orderDetail.getPayInfo().getServiceFee(), orderDetail.getPayInfo().getRealPrice()));
                }
                break;
            case R.id.tv_common_question:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                ClickUtils.openWebPage(this, AppConstants.FAQ_URL);
                break;
            // All renew entries close the popup if it exists and ask the presenter whether the
            // stay can be extended; showOverStay receives the answer.
            case R.id.tv_handle_renew_room:
            case R.id.rl_view_renew:
            case R.id.view_renew:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showLoadingDialog();
                presenter.verifyOverstay(checkinId);
                break;
            case R.id.view_add_lodger:
                // Only the btn_weixin choice shares the invite link with the room name and
                // picture. This activity is the share listener, so onResult, onCancel and onError
                // show the outcome toasts.
                DialogHelper.showAddCheckInPersonDialog(this, new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment dialog, View view, View tag) {
                        dialog.dismissDialog();
                        if (view.getId() == R.id.btn_weixin) {
                            ShareUtil.shareToWeixin(OrderDetailActivity.this, "我在Roomly为你订了房，快去办理入住吧", roomInfo.getCustRoomName(), roomInfo.getPicture(), shareUrl, OrderDetailActivity.this);
                        }
                    }
                });
                break;
            case R.id.btn_check_phone:
                DialogHelper.showDialPhoneDialog(this, orderDetail.getContactPhone());
                break;
            // Asks whether the password can be reset for the room. In this class the
            // showNetworkError callback is what opens ResetPasswordActivity for
            // REQUEST_RESET_PASSWORD.
            case R.id.tv_reset_password:
                showLoadingDialog();
                presenter.checkCanResetPwd(orderDetail.getCheckinOrderInfo().getRoomId());
                break;
            case R.id.btn_right:
                DialogHelper.showCallHotlineDialog(this);
                break;
            // The presenter answers through showCleaningState, which chooses between applying,
            // cancelling, evaluating or refusing a cleaning.
            case R.id.view_apply_cleaning:
                showLoadingDialog();
                presenter.applyCheckinClean(checkinId, orderDetail.getCheckinOrderInfo().getOrderNo());
                break;
            case R.id.view_remote_open:
                startActivity(RemoteOpenDoorActivity.createIntent(this, orderDetail.getCheckinOrderInfo().getRoomId()));
                break;
            case R.id.view_room_wifi:
                // Confirming copies a fixed text to the clipboard; cancelling only closes the
                // dialog.
                DialogHelper.showFullFieldsDialog(this, R.string.Wifi_password_title, R.string.wifi_message, R.string.copy, R.string.cancel, "dialog_copy_wifi_password", new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment dialog, View view, View tag) {
                        dialog.dismissDialog();
                        if (view.getId() == R.id.confirm_tv) {
                            ClickUtils.copyText(getBaseContext(), "roomly0000000000");
                        }
                    }
                });
                break;
            case R.id.tv_leave_message:
                startActivity(FeedBackActivity.createIntent(this, checkinId));
                break;
            // Opens the evaluation screen without expecting a result and with the last flag false,
            // unlike the awaiting-evaluation flow.
            case R.id.view_room_evaluation:
                if (roomInfo != null && orderDetail.getCheckinOrderInfo() != null) {
                    startActivity(RoomEvaluationActivity.createIntent(this, checkinId, orderDetail.getCheckinOrderInfo().getRoomId(), rentType, roomInfo.getPicture(), tvRoomTitle.getText().toString(), DateUtils2.strTimeFormat(orderDetail.getCheckinOrderInfo().getCheckinDate()) + "-" + DateUtils2.strTimeFormat(orderDetail.getCheckinOrderInfo().getCheckoutDate()), false));
                }
                break;
        }
    }

    /**
     * Shows the nearby strip only for a non-empty list and a rent type other than 2. The adapter
     * and its click listener are created once, and later calls only swap the items.
     */
    private void showNearRooms(List<NearRoomItem> list) {
        if (list != null && !list.isEmpty() && rentType != 2) {
            viewRoomsNearby.setVisibility(View.VISIBLE);
            if (nearRoomAdapter == null) {
                nearRoomAdapter = new NearRoomAdapter(this);
                nearRoomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        NearRoomItem item = nearRoomAdapter.getItem(position);
                        // A null or zero nightly price falls back to the monthly price with the
                        // per-month suffix. For example, price 0 and monthPrice 3000 pass 3000 and
                        // 起/月, while price 199 passes 199 and 起/晚.
                        startActivity(DetailOfRoomActivity.createIntentWithPrice(OrderDetailActivity.this, item.getRoomId(), (item.getPrice() == null || item.getPrice() == 0 ? item.getMonthPrice() : item.getPrice()), item.getPrice() == null || item.getPrice() == 0 ? "起/月" : "起/晚", item.getRentType()));
                    }
                });
                nearRoomAdapter.setItems(list);
                ryNearRoom.setAdapter(nearRoomAdapter);
            }
            else {
                nearRoomAdapter.setItems(list);
                nearRoomAdapter.notifyDataSetChanged();
            }
            // The start position rounds half of Integer.MAX_VALUE down to a multiple of the list
            // size. With 4 items: 2147483647 / 2 = 1073741823, / 4 = 268435455, * 4 = 1073741820,
            // which is item 0.
            nearRoomLayoutManager = new LinearLayoutManager(getContext());
            nearRoomLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ryNearRoom.setLayoutManager(nearRoomLayoutManager);
            ryNearRoom.setAdapter(nearRoomAdapter);
            // start far from both ends, aligned to the first item, so the list can scroll either way
            nearRoomLayoutManager.scrollToPositionWithOffset(Integer.MAX_VALUE / 2 / list.size() * list.size(), 0);
        }
        else {
            viewRoomsNearby.setVisibility(View.GONE);
        }
    }

    /**
     * With extra_from_store present, only the order number is read and checkinId is left as it
     * was. Otherwise, a missing check-in id becomes -1. The presenter is created here, so this
     * must run before initRefresh or any load.
     */
    private void readIntentExtras() {
        if (getIntent().hasExtra("extra_from_store")) {
            orderNo3 = getIntent().getStringExtra("extra_order_no");
        }
        else {
            if (getIntent().hasExtra("extra_from_booking")) {
                fromBooking = getIntent().getBooleanExtra("extra_from_booking", false);
            }
            checkinId = getIntent().getIntExtra("extra_check_in_id", -1);
            GlobalState.currentValue = checkinId;
        }
        presenter = new CheckinPresenter(this);
    }

    /**
     * Pull-down reloads by checkinId, or by the package order number when the id is -1; pull-up
     * does nothing. findStateViews comes from the base class and is needed for the later
     * hideStateViews and showLoadingState calls.
     */
    private void initRefresh() {
        findStateViews();
        svOrderDetail.setLoadingDrawable(getResources().getDrawable(R.drawable.header_yun_anim));
        svOrderDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (checkinId != -1) {
                    presenter.loadCheckinOrder(checkinId);
                }
                else if (orderNo3 != null) {
                    presenter.loadPackageCheckinOrder(orderNo3);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    /**
     * Detaches every optional section except the status text, so a status case can rebuild the
     * header from a known state.
     */
    private void resetStatusViews() {
        hidePriceView();
        hideLodgerView();
        hideRoomNotice();
        hideCheckPhoneView();
        hideRemoteOpenView();
        hideRoomServiceView();
        hideRoomEvaluated();
        hideWaitPayPrice();
        hideRenewView();
        hideEvaluationOverdue();
    }

    /**
     * Refreshes verification and order state from app-wide broadcasts. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Face or ID recognition results re-sync the self-check-in toggle with the stored
            // verification state; the toggle is null until the lodger section is first injected.
            if ("com.taldevex.action.FACE_RECOGNITION_DONE".equals(intent.getAction())) {
                if (tglBtnSelfCheckin != null)
                    tglBtnSelfCheckin.setChecked(AppApplication.getInstance().isFaceVerified());
            }
            else if ("com.taldevex.action.ID_RECOGNITION_DONE".equals(intent.getAction())) {
                if (tglBtnSelfCheckin != null)
                    tglBtnSelfCheckin.setChecked(AppApplication.getInstance().getIdVerifyState() == 2);
            }
            else if ("com.taldevex.action.CLOSE_ACTIVITY".equals(intent.getAction())) {
                showLoadingDialog();
                // Waits 2000 ms before reloading; the delay gives the server time to reflect the
                // change before the order is fetched again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (checkinId != -1) {
                            presenter.loadCheckinOrder(checkinId);
                        }
                        else if (orderNo3 != null) {
                            presenter.loadPackageCheckinOrder(orderNo3);
                        }
                    }
                }, 2000);
            }
            else if ("com.taldevex.action.WXPAY_SUCCESS".equals(intent.getAction())) {
                showLoadingDialog();
                // After a payment success, the order is reloaded by checkinId only, again after a
                // 2000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadCheckinOrder(checkinId);
                    }
                }, 2000);
            }
            else if ("com.taldevex.action.WXPAY_RENT_SUCCESS".equals(intent.getAction())) {
                // A rent payment success goes straight to onPaySuccess, which requests check-in.
                showLoadingDialog();
                onPaySuccess();
            }
        }
    };

    /**
     * Stores the verification state app-wide. The user counts as verified when the type is 2 or
     * face verification is active; otherwise a dialog either opens ID authentication for a result
     * or unchecks the self-check-in toggle.
     */
    @Override
    public void updateTabState(final int type, final boolean state, final boolean activated) {
        hideLoadingDialog();
        AppApplication.getInstance().setIdVerifyState(type);
        AppApplication.getInstance().setFaceVerified(activated);
        if (type != 2 && !activated) {
            DialogHelper.showFullFieldsDialog(this, R.string.hint, R.string.ID_authentication_msg, R.string.authentication, R.string.cancel, "dialog_ID_authentication", new DialogCallbacks.OnDialogClickListener() {
                @Override
                public void onDialogClick(DialogFragment dialog, View view, View tag) {
                    dialog.dismissDialog();
                    if (view.getId() == R.id.confirm_tv) {
                        startActivityForResult(new Intent(getBaseContext(), IDAuthenticationActivity.class), REQUEST_ID_AUTHENTICATION);
                    }
                    else {
                        tglBtnSelfCheckin.setChecked(false);
                    }
                }
            });
        }
    }

    /**
     * A null info means the cancellation succeeded. A package order then returns to the main
     * screen; any other order is redrawn locally as canceled (type 0) without a reload. A non-null
     * info shows the refusal dialog and switches tvRight to the FAQ.
     */
    @Override
    public void showCancelResult(CancelOrderInfo info) {
        hideLoadingDialog();
        if (info == null) {
            showShortResToast(R.string.cancel_order_success);
            if (orderDetail.getIsPackage() == 1) {
                startActivity(MainActivity.createIntent(this, false, true));
                finish();
            }
            else {
                orderDetail.setType(0);
                updateStatusView();
            }
        }
        else {
            DialogHelper.showHintDialogWithText(this, R.string.order_unable_cancelled_msg, "dialog_confirm", new DialogCallbacks.OnDialogClickListener() {
                @Override
                public void onDialogClick(DialogFragment dialog, View view, View tag) {
                    dialog.dismissDialog();
                    if (lodgerAdapter != null) {
                        tvRight.setText(R.string.common_question);
                        tvRight.setTag(2);
                        lodgerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Case 1 needs both the cleaning time slots and the check-in info; without them a message is
     * shown and no screen opens. Case 2 cancels only after the dialog is confirmed, and unknown
     * types show an error text.
     */
    @Override
    public void showCleaningState(CleaningStateInfo info) {
        hideLoadingDialog();
        CleanTime cleanTime = info.getCleanTime();
        CleanEvaluation cleanEvaluation = info.getCleanEvaluation();
        // 1申请打扫，2取消打扫，3打扫评价，4重复申请打扫
        int type = info.getType();
        String todayTime = info.getTodayTime();
        String tomorrowTime = info.getTomorrowTime();

        switch (type) {
            case 1:

                if (cleanTime != null && orderDetail.getCheckinOrderInfo() != null) {
                    startActivity(ApplyCleaningActivity.createIntent(this, cleanTime.getToday(), cleanTime.getTomorrow(), checkinId, orderDetail.getCheckinOrderInfo().getOrderNo(),
                            orderDetail.getCheckinOrderInfo().getRoomId(), orderDetail.getRentType(), todayTime, tomorrowTime));
                }
                else {
                    showMessage("CleanTime == null");
                }
                break;
            case 2:
                DialogHelper.showFullFieldsDialog(this, R.string.hint, R.string.cancel_cleaning_msg, R.string.confirm, R.string.cancel, "dialog_cancel_cleaning", new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment dialog, View view, View tag) {
                        dialog.dismissDialog();
                        if (view.getId() == R.id.confirm_tv) {
                            presenter.cancelCheckinClean(checkinId, orderDetail.getCheckinOrderInfo().getOrderNo());
                        }
                    }
                });
                break;
            case 3:
                startActivity(CleanEvaluationActivity.createIntent(this, cleanEvaluation, checkinId, orderNo, orderDetail.getCheckinOrderInfo().getRoomId()));
                break;
            case 4:
                DialogHelper.showHintDialogWithText(this, R.string.cleaner_apply, "tag_clenaer_cannot_apply", new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment dialog, View view, View tag) {
                        dialog.dismissDialog();
                    }
                });
                break;
            default:
                showErrorText("Error, type = " + type);
                break;
        }
    }

    /**
     * Completes any loading and pull-to-refresh state, then copies the order fields the rest of
     * the class reads. orderNo is taken from the check-in info because the cancel path uses it.
     */
    @Override
    public void showOrderDetail(OrderDetailInfo detail) {
        hideLoadingDialog();
        hideStateViews();
        svOrderDetail.onRefreshComplete();
        shareUrl = detail.getShareUrl();
        rentType = detail.getRentType();
        checkinerType = detail.getCheckinerType();
        roomInfo = detail.getRoomInfo();
        if (detail.getCheckinOrderInfo() != null) {
            orderNo = detail.getCheckinOrderInfo().getOrderNo();
            tvOrderNo.setText(detail.getCheckinOrderInfo().getOrderNo());
            // An unpaid or canceled package order shows the room count and the room type name.
            // Every other order shows the customer room name, and the count row is hidden.
            if (detail.getIsPackage() == 1 && (detail.getType() == 1 || detail.getType() == 0)) {
                llRoomCount.setVisibility(View.VISIBLE);
                tvRoomCount.setText(String.valueOf(detail.getRoomInfo().getRoomCount()));
                tvRoomTitle.setText(roomInfo.getRoomTypeName());
            }
            else {
                llRoomCount.setVisibility(View.GONE);
                tvRoomTitle.setText(roomInfo.getCustRoomName());
            }
            tvCheckInWeekday.setText(DateUtils2.weekdayOfMillis(detail.getCheckinOrderInfo().getCheckinDate()));
            tvCheckOutWeekday.setText(DateUtils2.weekdayOfMillis(detail.getCheckinOrderInfo().getCheckoutDate()));
            // Dates are formatted as year, month, day and 24-hour time; for example, 2 March 2024
            // at 14:00 reads 2024年3月2日 14:00.
            tvCheckInDate.setText(DateUtils2.formatTimestamp(detail.getCheckinOrderInfo().getCheckinDate(), "yyyy年M月d日 HH:mm"));
            tvCheckOutDate.setText(DateUtils2.formatTimestamp(detail.getCheckinOrderInfo().getCheckoutDate(), "yyyy年M月d日 HH:mm"));
        }
        // orderDetail must be assigned before showRoomInfo and updateStatusView, since both read
        // it.
        orderDetail = detail;
        showRoomInfo();
        // Unchecking on every load means a new order starts without self-check-in. A false value
        // does not start authentication in onCheckedChanged.
        if (tglBtnSelfCheckin != null) {
            tglBtnSelfCheckin.setChecked(false);
        }
        updateStatusView();
    }

    /**
     * If the stay can be extended, the booking confirmation opens with the current checkout date
     * as the new start and carries the check-in id; otherwise a toast explains that the stay
     * cannot be extended.
     */
    @Override
    public void showOverStay(OverStayResponse response) {
        hideLoadingDialog();
        if (response.isData()) {
            startActivity(BookConfirmActivity.createIntent(this, orderDetail.getCheckinOrderInfo().getRoomId(), roomInfo.getPicture(), roomInfo.getCustRoomName(), roomInfo.getLiveCount(), roomInfo.getHouseType(), DateUtils2.formatMillis(orderDetail.getCheckinOrderInfo().getCheckoutDate()), checkinId, rentType));
            Log.v("riqi", DateUtils2.formatMillis(orderDetail.getCheckinOrderInfo().getCheckoutDate()));
        }
        else {
            showResToast(R.string.unable_over_stay);
        }
    }

    /**
     * A waiting evaluation takes priority over an evaluated record, which takes priority over an
     * overdue one; the matching type 8, 9 or 10 is set locally. If none is present, type -1 falls
     * into updateStatusView's processing branch.
     */
    @Override
    public void showRoomEvaluation(RoomEvaluationInfo info) {
        hideLoadingDialog();
        if (info.getWaitEvaluate() != null) {
            orderDetail.setWaitEvaluate(info.getWaitEvaluate());
            orderDetail.setType(8);
        }
        else if (info.getEvaluated() != null) {
            orderDetail.setEvaluated(info.getEvaluated());
            orderDetail.setType(9);
        }
        else if (info.getOverdue() != null) {
            orderDetail.setOverdue(info.getOverdue());
            orderDetail.setType(10);
        }
        else {
            orderDetail.setType(-1);
        }
        updateStatusView();
    }

    @Override
    public void showCancelFailed(String msg) {
        hideLoadingDialog();
        showErrorText(msg);
    }

    /**
     * Shows the cancel-overstay message and reloads the order by checkinId.
     */
    @Override
    public void setRefreshing(boolean refresh) {
        hideLoadingDialog();
        showShortResToast(R.string.cancel_overstay_order);
        showLoadingDialog();
        presenter.loadCheckinOrder(checkinId);
    }

    /**
     * showLoadingState from the base class shows the failed-load state, whose retry view is
     * handled as view_loading_failed in onPayOptionClick.
     */
    @Override
    public void showError(final String msg) {
        hideLoadingDialog();
        showErrorText(msg);
        showLoadingState();
        svOrderDetail.onRefreshComplete();
    }

    /**
     * Reloads the order whether or not the action succeeded, so the screen follows the server
     * result.
     */
    @Override
    public void showActionResult(String orderNo, boolean success) {
        presenter.loadCheckinOrder(checkinId);
    }

    @Override
    protected void onPayMessage(String message) {
        showRebookDialog(message);
    }

    /**
     * Shows the message, returns to the main screen and closes this one.
     */
    @Override
    public void showOrderError(String msg) {
        showMessage(msg);
        startActivity(MainActivity.createIntent(this, false, true));
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showConfirmError(String msg) {
        hideLoadingDialog();
        showErrorText(msg);
    }

    /**
     * Returning false tells the payment base class this screen does not pay directly; getPayState
     * supplies the current payType.
     */
    @Override
    protected boolean isDirectPay() {
        return false;
    }

    @Override
    protected int getPayState() {
        return payType;
    }

    /**
     * The confirm button opens the room detail only when the room is on shelf (flag 1); an
     * off-shelf room shows a toast instead.
     */
    @Override
    public void showRebookDialog(String msg) {
        hideLoadingDialog();
        DialogHelper.showTitledMessageDialog(this, R.string.hint, msg, R.string.re_booking, R.string.close, "dialog_normal", new DialogCallbacks.OnDialogClickListener() {
            @Override
            public void onDialogClick(DialogFragment dialog, View view, View tag) {
                dialog.dismissDialog();
                if (view.getId() == R.id.confirm_tv) {
                    if (roomInfo != null) {
                        if (roomInfo.getFlag() == 1) {
                            if (orderDetail.getCheckinOrderInfo() != null && roomInfo != null) {
                                startActivity(DetailOfRoomActivity.createIntent(OrderDetailActivity.this, orderDetail.getCheckinOrderInfo().getRoomId(), rentType));
                            }
                        }
                        else {
                            showResToast(R.string.room_under_shelf);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void extendError(String errorMsg) {
        hideLoadingDialog();
        showErrorText(errorMsg);
    }

    /**
     * Hook called after a payment completes, and also by the rent-pay broadcast; it requests
     * check-in for this check-in id.
     */
    @Override
    protected void onPaySuccess() {
        presenter.checkinV2(checkinId);
    }

    @Override
    public void showCheckoutError(String error) {
        hideLoadingDialog();
        showErrorText(error);
    }

    /**
     * Switches the payment base class to the guarantee: payType 6, orderType 3, and actualPrice
     * set to the short guarantee value. For example, a guarantee of 5000 makes actualPrice 5000,
     * in the same unit getShortGuarentee returns, before the pay popup opens.
     */
    @Override
    public void showEmptyOrders() {
        hideLoadingDialog();
        payType = 6;
        orderType = 3;
        actualPrice = orderDetail.getPayInfo().getShortGuarentee();
        payBody = "Roomly";
        showPayPopup();
    }

    @Override
    public void showListError(String errorMsg) {
        hideLoadingDialog();
        showErrorText(errorMsg);
    }

    @Override
    public void showDeleteError(String errorMsg) {
        hideLoadingDialog();
        showErrorText(errorMsg);
    }

    @Override
    public void showReviewError(String errorMsg) {
        hideLoadingDialog();
        showErrorText(errorMsg);
    }

    /**
     * Also unchecks the self-check-in toggle, so check-in needs a fresh confirmation.
     */
    @Override
    public void showRefundError2(String errorMsg) {
        hideLoadingDialog();
        tglBtnSelfCheckin.setChecked(false);
        showErrorText(errorMsg);
    }

    /**
     * Handles results from the screens this activity starts, keyed by the request codes above.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ROOM_EVALUATION:
                if (resultCode == RESULT_OK) {
                    // An evaluated record in the result redraws the order locally as evaluated
                    // (type 9). A missing or null record reloads the order instead, and a
                    // waitEvaluateFlag request is sent after every OK result.
                    if (data != null && data.hasExtra("extra_evaluated")) {
                        EvaluatedInfo info = (EvaluatedInfo) data.getSerializableExtra("extra_evaluated");
                        if (info != null) {
                            orderDetail.setType(9);
                            orderDetail.setEvaluated(info);
                            updateStatusView();
                        }
                        else {
                            showLoadingDialog();
                            presenter.loadCheckinOrder(checkinId);
                        }
                    }
                    else {
                        showLoadingDialog();
                        presenter.loadCheckinOrder(checkinId);
                    }
                    ApiRequests.waitEvaluateFlag(263, new ResponseHandler(this));
                }
                break;
            case REQUEST_ID_AUTHENTICATION:
                // Re-syncs the toggle with the ID state after the authentication screen closes,
                // whatever its result code.
                tglBtnSelfCheckin.setChecked(AppApplication.getInstance().getIdVerifyState() == 2);
                break;
            case REQUEST_ID_AUTHENTICATION_RESULT:
                if (resultCode != RESULT_OK) {
                    tglBtnSelfCheckin.setChecked(false);
                }
                break;
            case REQUEST_CHECKINER_LIST:
                if (resultCode == RESULT_OK && data != null) {
                    // Replaces the lodger list on orderDetail. The lodger adapter reads that list
                    // directly, so it shows the new list the next time it is notified, for example
                    // in showLodgerView.
                    List<CheckinerInfo> checkinerList = (List<CheckinerInfo>) data.getSerializableExtra("extra_checkiner_list");
                    orderDetail.setCheckinerList(checkinerList);
                }
                break;
            case REQUEST_RESET_PASSWORD:
                if (resultCode == RESULT_OK && data != null) {
                    final String newPsw = data.getStringExtra("extra_password");
                    if (!TextUtils.isEmpty(newPsw)) {
                        // The new password is saved on the check-in info and shown plain or
                        // masked, following the current show-password box.
                        orderDetail.getCheckinOrderInfo().setOpenPwd(newPsw);
                        if (btnShowPassword.isChecked()) {
                            tvPassword.setText(newPsw);
                        }
                        else {
                            tvPassword.setText("******");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        showShortResToast(R.string.share_cancelled);
    }

    /**
     * The show-password box reveals the stored password only when check-in info exists. Turning
     * the self-check-in toggle on without any verification starts an authentication lookup,
     * answered in updateTabState.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.btn_show_password:
                if (isChecked && orderDetail.getCheckinOrderInfo() != null) {
                    tvPassword.setText(orderDetail.getCheckinOrderInfo().getOpenPwd());
                }
                else {
                    tvPassword.setText("******");
                }
                break;
            case R.id.tglBtn_self_checkin:
                if (isChecked && AppApplication.getInstance().getIdVerifyState() != 2 && !AppApplication.getInstance().isFaceVerified()) {
                    showLoadingDialog();
                    presenter.loadAuthentication();
                }
                break;
        }
    }

    /**
     * anchorView keeps the inflated root for showPopupMenu. The extras are read first because they
     * create the presenter that initRefresh and the loads use, and the receiver is registered
     * before loading so broadcasts during the first load are caught.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((anchorView = View.inflate(this, R.layout.activity_order_detail, null)));
        readIntentExtras();
        initRefresh();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taldevex.action.FACE_RECOGNITION_DONE");
        filter.addAction("com.taldevex.action.ID_RECOGNITION_DONE");
        filter.addAction("com.taldevex.action.CLOSE_ACTIVITY");
        //微信支付成功广播
        filter.addAction("com.taldevex.action.WXPAY_SUCCESS");
        filter.addAction("com.taldevex.action.WXPAY_RENT_SUCCESS");
        registerReceiver(orderReceiver, filter);
        showLoadingDialog();
        // A fromStore value of 1 loads the package order even if a check-in id is present.
        // Otherwise the check-in id is used, and the order number is used only when the id is -1.
        if (getIntent().hasExtra("extra_from_store") && getIntent().getIntExtra("extra_from_store", 0) == 1) {
            presenter.loadPackageCheckinOrder(orderNo3);
        }
        else {
            if (checkinId != -1) {
                presenter.loadCheckinOrder(checkinId);
            }
            else if (orderNo3 != null) {
                presenter.loadPackageCheckinOrder(orderNo3);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; without it the receiver would outlive
        // the activity.
        super.onDestroy();
        unregisterReceiver(orderReceiver);
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        showShortResToast(R.string.share_failed);
    }

    /**
     * Extras missing from the new intent keep their previous values, so a leftover checkinId other
     * than -1 still wins over a new order number. The header is cleared before the reload starts.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra("extra_check_in_id")) {
            checkinId = intent.getIntExtra("extra_check_in_id", -1);
        }
        if (intent != null && intent.hasExtra("extra_from_booking")) {
            fromBooking = intent.getBooleanExtra("extra_from_booking", false);
        }
        if (intent != null && intent.hasExtra("extra_order_no")) {
            orderNo3 = intent.getStringExtra("extra_order_no");
        }
        resetStatusViews();
        showLoadingDialog();
        if (checkinId != -1) {
            presenter.loadCheckinOrder(checkinId);
        }
        else if (orderNo3 != null) {
            presenter.loadPackageCheckinOrder(orderNo3);
        }
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        showShortResToast(R.string.share_success);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showCleanError(String msg) {
        hideLoadingDialog();
        showErrorText(msg);
    }

    @Override
    public void showRoomError(String reason) {
        hideLoadingDialog();
        showMessage(reason);
    }

    /**
     * Reloads the order by checkinId.
     */
    @Override
    public void showLoading() {
        presenter.loadCheckinOrder(checkinId);
    }

    @Override
    public void showStatusError(String msg) {
        hideLoadingDialog();
        showErrorText(msg);
    }

    /**
     * Shows the cancel-cleaning success toast.
     */
    @Override
    public void hideLoading() {
        showShortResToast(R.string.cancel_cleaning_success);
    }

    /**
     * Shows the loading dialog and reloads the order by checkinId.
     */
    @Override
    public void showDetailError(String msg) {
        showLoadingDialog();
        presenter.loadCheckinOrder(checkinId);
    }

    /**
     * Drops the deleted lodger by building a probe with the stored checkinerInfoId. List.remove
     * relies on CheckinerInfo.equals, so the entry is removed only if equality matches on that
     * info id.
     */
    @Override
    public void showSuccess() {
        hideLoadingDialog();
        showShortResToast(R.string.delete_checkiner_success);
        if (orderDetail.getCheckinerList() != null && !orderDetail.getCheckinerList().isEmpty()) {
            CheckinerInfo info = new CheckinerInfo();
            info.setInfoId(checkinerInfoId);
            orderDetail.getCheckinerList().remove(info);
            lodgerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTipError(String tipErrorMsg) {
        hideLoadingDialog();
        showErrorText(tipErrorMsg);
    }

    /**
     * Opens ResetPasswordActivity for the current room; the new password comes back through
     * REQUEST_RESET_PASSWORD.
     */
    @Override
    public void showNetworkError() {
        hideLoadingDialog();
        startActivityForResult(ResetPasswordActivity.createIntent(this, checkinId, orderDetail
                .getCheckinOrderInfo().getRoomId()), REQUEST_RESET_PASSWORD);
    }

    /**
     * Lists the lodgers of orderDetail without keeping its own copy, so every count and row
     * reflects the current list. A null list counts as zero rows.
     */
    private class CheckinerListAdapter extends BaseAdapter {

        public CheckinerInfo getCheckiner(int position) {
            return orderDetail.getCheckinerList().get(position);
        }

        @Override
        public int getCount() {
            return orderDetail.getCheckinerList() == null ? 0 : orderDetail.getCheckinerList().size();
        }

        @Override
        public Object getItem(int position) {
            return getCheckiner(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through the holder stored in the view tag. The delete listener is
         * replaced on every bind so it captures the lodger of the current position.
         */
        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.lodger_list_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.idNoView = (TextView) convertView.findViewById(R.id.tv_id_no);
                holder.deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CheckinerInfo checkiner = getCheckiner(position);
            holder.nameView.setText(checkiner.getName());
            holder.idNoView.setText(checkiner.getIdNo());
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showFullFieldsDialog(parent.getContext(), R.string.hint, R.string.delete_checkiner_msg, R.string.confirm_deleting, R.string.cancel, "dialog_delete_checkiner", new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment dialog, View view, View tag) {
                            dialog.dismissDialog();
                            // The info id is stored before the request because showSuccess uses it
                            // to find the entry to remove.
                            if (view.getId() == R.id.confirm_tv) {
                                showLoadingDialog();
                                checkinerInfoId = checkiner.getInfoId();
                                presenter.deleteCheckinPerson(checkiner.getId(), checkiner.getInfoId());
                            }
                        }
                    });
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView nameView;
            TextView idNoView;
            Button deleteButton;
        }
    }
}
