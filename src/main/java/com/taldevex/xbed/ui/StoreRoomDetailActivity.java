/*
 * Shows one room's detail page from launch extras: an image URL, a hotel id, a room type id and a
 * start and end date. initData asks a RoomCalendarPresenter for the room detail, and its replies
 * arrive through the RoomCalendarView methods here. showRoomDetail fills the header and builds
 * three fragments in a ViewPager that is kept in step with a RadioGroup. Scrolling the outer
 * CustomScrollView fades in the title bar and, past a threshold, gives the scroll view to the
 * introduce or evaluation fragment, taking it back when the user scrolls up. The date labels and
 * book button send further presenter requests; showCalendar opens CalendarPickerActivity, whose
 * result opens StoreBookConfirmActivity, and showMinNights opens that confirmation directly, while
 * a lazily built popup shares a room link through Umeng's ShareAction.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.FragmentListAdapter;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.PictureInfo;
import com.taldevex.xbed.bean.RoomBaseInfo;
import com.taldevex.xbed.bean.RoomDetailInfos;
import com.taldevex.xbed.component.CustomScrollView;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.contract.RoomCalendarContract;
import com.taldevex.xbed.presenter.RoomTypePresenter;
import com.taldevex.xbed.presenter2.RoomCalendarPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.StatusBarUtil;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description: 邻家详情页
 */
public class StoreRoomDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener, UMShareListener, CustomScrollView.OnScrollChangeListener,
        RoomCalendarContract.RoomCalendarView, StoreRoomDetailIntroduceFragment.IntroduceCallback {
    // 预订日历界面
    private static final int REQUEST_CALENDAR = 5;

    @ViewInject(R.id.parent)
    private RelativeLayout parentLayout;

    // 底部布局
    @ViewInject(R.id.rl_bottom)
    private RelativeLayout bottomLayout;

    /**
     * 滚动布局
     */
    @ViewInject(R.id.sv_main)
    private CustomScrollView scrollView;
    /**
     * Page list for the ViewPager, rebuilt by showRoomDetail in the order introduce, location,
     * evaluation; onPageSelected, onCheckedChanged and onScrollChanged all rely on those indices
     * 0, 1 and 2.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 标题栏
     */
    @ViewInject(R.id.view_title_bar)
    private View titleBar;

    /**
     * 标题栏布局
     */
    @ViewInject(R.id.view_title)
    private RelativeLayout titleLayout;

    /**
     * 标题
     */
    @ViewInject(R.id.tv_room_title)
    private TextView roomTitleText;

    /**
     * 返回按钮
     */
    @ViewInject(R.id.iv_back)
    private ImageView backButton;

    /**
     * 详情分享
     */
    @ViewInject(R.id.iv_share)
    private ImageView shareButton;

    /**
     * 分割线
     */
    @ViewInject(R.id.divider)
    private View divider;

    /**
     * 标题栏高度
     */
    private int titleBarHeight = 0;
    /**
     * The title bar fades in between scrollThreshold − 2·titleBarHeight and scrollThreshold −
     * titleBarHeight; set in onCreate to 42/75 of the screen width, e.g. 604.8 on a 1080 px wide
     * screen, and also added into the pager height in showRoomDetail.
     */
    private float scrollThreshold = 0;
    /**
     * Photos of the last loaded detail; null until showRoomDetail runs, and passed to the photo
     * dialog when the banner is tapped.
     */
    private List<PictureInfo> pictureList;

    /**
     * 顶部轮播
     */
    @ViewInject(R.id.convenient_banner)
    private ImageView bannerImage;

    /**
     * 邻家名称
     */
    @ViewInject(R.id.tv_store_name)
    private TextView storeNameText;

    /**
     * 地址
     */
    @ViewInject(R.id.tv_location)
    private TextView locationText;

    /**
     * 标签
     */
    @ViewInject(R.id.img_label)
    private ImageView labelImage;

    /**
     * 当前价格
     */
    @ViewInject(R.id.tv_price)
    private TextView priceText;

    /**
     * 房间介绍类型选择
     */
    @ViewInject(R.id.rg_room_type)
    private RadioGroup roomTypeGroup;
    /**
     * These three radios stand for pages 0, 1 and 2; onPageSelected checks them and
     * onCheckedChanged maps their ids back to pages.
     */
    @ViewInject(R.id.room_type_introduce)
    private RadioButton roomTypeRadio;
    @ViewInject(R.id.room_location_introduce)
    private RadioButton locationRadio;
    @ViewInject(R.id.custom_evaluation)
    private RadioButton evaluationRadio;

    /**
     * 房间详情内容
     */
    @ViewInject(R.id.view_pager)
    private ViewPager viewPager;

    /**
     * 退房日期
     */
    @ViewInject(R.id.checkout_date)
    private TextView checkoutDateText;

    /**
     * 入住日期
     */
    @ViewInject(R.id.checkin_date)
    private TextView checkinDateText;

    /**
     * 加载失败
     */
    @ViewInject(R.id.view_loading)
    private FailedAndNoDataView loadingView4;

    /**
     * Created only inside the post in showRoomDetail, so they stay null until the first detail has
     * been laid out.
     */
    private StoreRoomDetailIntroduceFragment introduceFragment;
    private StoreRoomDetailEvaluationFragment evaluationFragment;
    private StoreRoomDetailLocationFragment locationFragment;

    private RoomTypePresenter roomTypePresenter;

    /**
     * Date last handed to showCalendar and forwarded to the calendar picker.
     */
    private String selectedDate;
    /**
     * Built on first use by showSharePopup and reused afterwards.
     */
    private PopupWindow sharePopup;

    /**
     * First photo's URL, used as the share thumbnail; stays empty when the detail has no photos.
     */
    private String shareImageUrl = "";
    private String shareText = "";

    // 选取酒店跳转时间参数
    private List<Date> selectedDates = new ArrayList<>();
    /**
     * Stay dates from the launch intent; they feed the presenter requests, the header date labels
     * and showMinNights, and onActivityResult leaves them unchanged.
     */
    private String startDate, endDate;
    private int channelHotelId;
    private String imageUrl;
    /**
     * Stays 0 when the activity is launched through the newIntent overload that has no room type
     * id.
     */
    private int roomTypeId;

    private List<String> serviceList;
    private List<String> tipList;
    private List<String> labelList;
    /**
     * Detail from the last showRoomDetail; showMinNights and onActivityResult read the room id,
     * name and room fields from it, so they expect a detail to have loaded.
     */
    private RoomDetailInfos roomDetailInfos;

    /**
     * Set in showRoomDetail only on API 21 and above; onScrollChanged tints only when this is
     * non-null, so below API 21 statusBarTinted never becomes true.
     */
    private RelativeLayout.LayoutParams titleLayoutParams;

    /**
     * With fragmentScrolled this records who holds scrolling: scrollAtTop true and
     * fragmentScrolled false means the outer view, the reverse means a fragment was given the
     * outer view through setParentScrollView.
     */
    private boolean scrollAtTop = true;
    /**
     * True while onScrollChanged has turned the status bar white; cleared once the offset falls
     * back to zero or below.
     */
    private boolean statusBarTinted;
    /**
     * Read in onCreate before initData so the margin and pager-height math in showRoomDetail can
     * use it.
     */
    private int statusBarHeight;

    /**
     * Packs the extras that loadIntentExtras reads back; the keys in both places must match.
     */
    public static Intent newIntent(Context context, String imageUrl, int channelHotelId, int roomTypeId,
                                   String startDate, String endDate) {
        Intent intent = new Intent(context, StoreRoomDetailActivity.class);
        intent.putExtra("extra_channel_hotel_image", imageUrl);
        intent.putExtra("extra_channel_hotel_id", channelHotelId);
        intent.putExtra("extra_room_type_id", roomTypeId);
        intent.putExtra("extra_rent_start_date", startDate);
        intent.putExtra("extra_rent_end_date", endDate);
        return intent;
    }

    /**
     * Same as the overload above but without a room type id, so loadIntentExtras reads it as 0.
     */
    public static Intent newIntent(Context context, String imageUrl, int channelHotelId,
                                   String startDate, String endDate) {
        Intent intent = new Intent(context, StoreRoomDetailActivity.class);
        intent.putExtra("extra_channel_hotel_image", imageUrl);
        intent.putExtra("extra_channel_hotel_id", channelHotelId);
        intent.putExtra("extra_rent_start_date", startDate);
        intent.putExtra("extra_rent_end_date", endDate);
        return intent;
    }

    /**
     * Handles taps for the views listed in the annotation, including the share buttons inside the
     * popup once showSharePopup has injected its view.
     */
    @Event(value = {2131690259, 2131690260, 2131689788, 2131689807, 2131689810, 2131690801, 2131690802,
            2131690803, 2131690804, 2131689669, 2131689809, 2131690124, 2131690382})
    private void onViewClick(View v) {
        switch (v.getId()) {
            // Tapping the failure view shown by hideLoading retries the detail request.
            case R.id.view_loading:
                showLoadingDialog();
                roomDetailPresenter.fetchRoomDetail(roomTypeId, startDate, endDate);
                break;
            case R.id.btn_book_now:
                // A fast double tap is ignored so only one count request goes out.
                if (!ClickUtils.isFastDoubleClick()) {
                    showLoadingDialog();
                    roomDetailPresenter.fetchRoomCount(roomTypeId, startDate, endDate);
                }
                break;
            case R.id.view_back:
                finish();
                break;
            case R.id.tv_room_title:
                // Returns the outer scroll to the top, where onScrollChanged hides the title bar
                // again.
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.view_share:
                showSharePopup();
                break;
            case R.id.convenient_banner:
                // 跳转圖片展示
                DialogHelper.showRoomDetailDialog(this, 0, (ArrayList<PictureInfo>) pictureList);
                break;
            case R.id.checkout_date:
            // Both date labels send the same calendar-items request for the room type, also
            // guarded against double taps.
            case R.id.checkin_date:
                if (!ClickUtils.isFastDoubleClick()) {
                    roomDetailPresenter.fetchCalendarItems(roomTypeId);
                }
                break;
            case R.id.btn_cancel:
                sharePopup.dismiss();
                break;
            // Each share target first dismisses the popup, then shares the store name, the first
            // photo and a link built from the ids; with channelHotelId 12 and roomTypeId 34 the
            // link ends in channelHotelId=12&roomTypeId=34.
            case R.id.view_weixin_friends:
                sharePopup.dismiss();
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this)
                        .withTitle(getString(R.string.share_text)).withText(storeNameText.getText().toString())
                        .withMedia(new UMImage(this, shareImageUrl))
                        .withTargetUrl(AppConstants.shareBaseUrl + "channelHotelId=" + channelHotelId + "&roomTypeId=" +
                                roomTypeId).share();
                break;
            case R.id.view_weixin_circle:
                sharePopup.dismiss();

                UMImage thumb = new UMImage(this, shareImageUrl);

                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this)
                        .withTitle(getString(R.string.share_text)).withText(storeNameText.getText().toString())
                        .withMedia(thumb)
                        .withTargetUrl(AppConstants.shareBaseUrl + "channelHotelId=" + channelHotelId + "&roomTypeId=" +
                                roomTypeId).share();
                break;
            // Sina gets no title; the store name goes into the text with a fixed suffix instead.
            case R.id.view_sina_weibo:
                sharePopup.dismiss();
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(this)
                        .withText(String.format("%s - Staynest互联网酒店", storeNameText.getText()))
                        .withMedia(new UMImage(this, shareImageUrl))
                        .withTargetUrl(AppConstants.shareBaseUrl + "channelHotelId=" + channelHotelId + "&roomTypeId=" +
                                roomTypeId).share();
                break;
            case R.id.view_qq_friends:
                sharePopup.dismiss();
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(this)
                        .withTitle(getString(R.string.share_text)).withText(storeNameText.getText().toString())
                        .withMedia(new UMImage(this, shareImageUrl))
                        .withTargetUrl(AppConstants.shareBaseUrl + "channelHotelId=" + channelHotelId + "&roomTypeId=" +
                                roomTypeId).share();
                break;
            default:
                break;
        }
    }

    /**
     * Missing extras leave the strings null and the ids 0; this must run before initData, which
     * parses the dates and sends the first request.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra("extra_channel_hotel_image");
            roomTypeId = intent.getIntExtra("extra_room_type_id", 0);
            channelHotelId = intent.getIntExtra("extra_channel_hotel_id", 0);
            startDate = intent.getStringExtra("extra_rent_start_date");
            endDate = intent.getStringExtra("extra_rent_end_date");
        }
    }

    private void initData() {
        // Every fill of selectedDates holds exactly two entries, start then end, the shape later
        // passed to the calendar picker.
        selectedDates.clear();
        selectedDates.add(DateUtils2.parseDate(startDate));
        selectedDates.add(DateUtils2.parseDate(endDate));

        findStateViews();

        viewPager.addOnPageChangeListener(this);

        // Attached before the first fetch, whose results come back through this activity's view
        // methods.
        roomDetailPresenter = new RoomCalendarPresenter();
        roomDetailPresenter.attachView(this);

        showLoadingDialog();
        roomDetailPresenter.fetchRoomDetail(roomTypeId, startDate, endDate);
    }

    /**
     * Builds the popup once: inject binds the popup's views and click handlers to this activity,
     * and a tap anywhere on its full-screen background dismisses it.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            View contentView = View.inflate(this, R.layout.pop_window_share, null);
            x.view().inject(this, contentView);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.dismiss();
                }
            });
            sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            sharePopup.setOutsideTouchable(true);
        }
        // Shown over rootView, anchored at the bottom centre.
        sharePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private RoomCalendarPresenter roomDetailPresenter;

    /**
     * No-op; callers show the loading dialog themselves before each request.
     */
    @Override
    public void showLoading() {
    }

    /**
     * Hides the dialog and shows the failure view, whose tap retries the detail request;
     * showRoomDetail hides that view again on success.
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
        loadingView4.showFailed();
    }

    /**
     * Drives the title bar from the outer scroll; offset is how far past scrollThreshold −
     * 2·titleBarHeight the view is. With titleBarHeight 132 and scrollThreshold 604.8 the band
     * starts at 340.8: scrollY 400 gives offset 59.2 and alpha about 0.45, while scrollY 500 gives
     * offset 159.2, so the bar turns fully opaque and the view snaps to ceil(472.8) = 473, whose
     * offset of 132.2 keeps it in the opaque branch.
     */
    @Override
    public void onScrollChanged(int scrollY) {
        float offset = Math.abs(scrollY) - (scrollThreshold - 2 * titleBarHeight);
        if (offset > 0) {
            if (offset < titleBarHeight) {
                float alpha = (offset / titleBarHeight) * 1;
                // Scrolling back into the band takes the outer view back from the fragment on page
                // 0 or 2; page 1 is never given it.
                if (fragmentScrolled && !scrollAtTop) {
                    if (viewPager.getCurrentItem() == 0) {
                        introduceFragment.setParentScrollView(null);
                        fragmentScrolled = false;
                        scrollAtTop = true;
                    } else if (viewPager.getCurrentItem() == 2) {
                        evaluationFragment.setParentScrollView(null);
                        fragmentScrolled = false;
                        scrollAtTop = true;
                    }
                }
                // Runs once per entry into the band: on API 21 and above the status bar turns
                // white and stays so until the offset drops to zero or below.
                if (!statusBarTinted && titleLayoutParams != null) {
                    statusBarTinted = true;
                    if (Build.VERSION.SDK_INT >= 21) {
                        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
                    }
                }
                titleBar.setAlpha(alpha);
                roomTitleText.setAlpha(alpha);

                // Buttons are selected and the divider shown only while the bar is fully opaque.
                backButton.setSelected(false);
                shareButton.setSelected(false);
                divider.setVisibility(View.GONE);
            } else {
                // Gives the outer scroll view to the fragment on page 0 or 2 through
                // setParentScrollView; the flags make this happen once until scrolling returns to
                // the band.
                if (!fragmentScrolled && scrollAtTop) {
                    // 拦截Fragment事件
                    if (viewPager.getCurrentItem() == 0) {
                        introduceFragment.setParentScrollView(scrollView);
                        fragmentScrolled = true;
                        scrollAtTop = false;
                    } else if (viewPager.getCurrentItem() == 2) {
                        evaluationFragment.setParentScrollView(scrollView);
                        fragmentScrolled = true;
                        scrollAtTop = false;
                    }
                }

                titleBar.setAlpha(1);
                roomTitleText.setAlpha(1);

                backButton.setSelected(true);
                shareButton.setSelected(true);
                divider.setVisibility(View.VISIBLE);

                // Snaps to scrollThreshold − titleBarHeight, rounded up so the landing offset is
                // at least titleBarHeight and this branch is chosen again rather than the fade
                // branch.
                scrollView.smoothScrollTo(0, (int) Math.ceil(scrollThreshold - titleBarHeight));
            }
        } else {
            // At or above the band's start: if the bar was tinted, restores the transparent status
            // bar and top margin, then hides the title bar fully.
            if (statusBarTinted) {
                statusBarTinted = false;
                if (Build.VERSION.SDK_INT >= 21) {
                    titleLayoutParams.topMargin = statusBarHeight;
                    titleLayout.setLayoutParams(titleLayoutParams);
                    StatusBarUtil.makeStatusBarTransparent(this);
                }
            }

            titleBar.setAlpha(0);
            roomTitleText.setAlpha(0);

            backButton.setSelected(false);
            shareButton.setSelected(false);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the page from a loaded detail: status-bar and margin setup runs here on API 21 and
     * above, the header views are set at once, and the pager height and fragments wait for a post
     * on the radio group so its position is measured after layout.
     */
    @Override
    public void showRoomDetail(final RoomDetailInfos infos) {
        loadingView4.hideView();

        roomDetailInfos = infos;
        RoomBaseInfo baseInfo = infos.getBaseInfo();

        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.makeStatusBarTransparent(this);
            titleLayoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
            titleLayoutParams.topMargin = statusBarHeight;
            titleLayout.setLayoutParams(titleLayoutParams);
        }

        if (!TextUtils.isEmpty(baseInfo.getIcon())) {
            ImageLoader2.loadImage(this, labelImage, baseInfo.getIcon());
        }

        // 照片
        pictureList = baseInfo.getPictures();
        // The banner and share image are set only when at least one picture is present.
        if (pictureList != null && !pictureList.isEmpty()) {
            shareImageUrl = pictureList.get(0).getFilePath();
            ImageLoader2.loadImage(this, R.drawable.pic_xbed, pictureList.get(0).getFilePath(), bannerImage);
        }
        // The price is divided by 100 before formatting, so 29900 becomes 299.0.
        priceText.setText("￥" + AppConstants.noDecimalFormat.format(baseInfo.getPrice() / 100f));
        checkoutDateText.setText(DateUtils2.formatMonthDay(endDate) + "退房>>");
        checkinDateText.setText(DateUtils2.formatMonthDay(startDate) + "入住");

        // 房间标题
        storeNameText.setText(baseInfo.getCustRoomName());
        // 房间地址
        locationText.setText(baseInfo.getCustRoomAddr());

        // The bottom bar's position is read now, not inside the post below, so it reflects the
        // layout at the time this callback runs.
        final int[] location = new int[2];
        bottomLayout.getLocationOnScreen(location);
        final int bottomY = location[1];

        final int[] roomTypeLocation = new int[2];
        roomTypeGroup.post(new Runnable() {
            @Override
            public void run() {
                roomTypeGroup.getLocationOnScreen(roomTypeLocation);
                int y = roomTypeLocation[1];

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                int top2 = (int) (98 * ClickUtils.getScreenWidth(AppApplication.getInstance()) / 750f);
                // Pager height is bottom bar top − radio group top − top2 − status bar +
                // scrollThreshold; on a 1080 px screen top2 = 98·1080/750 = 141, and with bottomY
                // 1800, y 1000, status bar 72 and threshold 604.8 the result 1191.8 is cut to
                // 1191.
                layoutParams.height = (int) (bottomY - y - top2 - statusBarHeight + scrollThreshold);
                viewPager.setLayoutParams(layoutParams);

                // The fragments are created anew on each call, so a reload replaces all three
                // pages, each getting its slice of the detail through its argument bundle.
                locationFragment = new StoreRoomDetailLocationFragment();
                introduceFragment = new StoreRoomDetailIntroduceFragment();

                Bundle introduceBundle = new Bundle();
                introduceBundle.putSerializable("extra_room_tips", infos.getTips());
                introduceBundle.putSerializable("EXTRA_ROOM_Detail", infos.getRoomDetail());
                introduceBundle.putSerializable("extra_room_provide_server", infos.getProvideServer());
                introduceFragment.setArguments(introduceBundle);
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_room_loaction", infos.getPosition());
                bundle.putBoolean("extra_is_store_room", true);
                locationFragment.setArguments(bundle);

                evaluationFragment = new StoreRoomDetailEvaluationFragment();
                Bundle evaluationBundle = new Bundle();
                evaluationBundle.putSerializable("extra_room_commont", infos.getComment());
                evaluationBundle.putInt("extra_room_store_type", 0);
                evaluationBundle.putInt("extra_room_type_id", infos.getBaseInfo().getRoomId());
                evaluationFragment.setArguments(evaluationBundle);

                fragments.clear();
                fragments.add(introduceFragment);
                fragments.add(locationFragment);
                fragments.add(evaluationFragment);
                // A limit of 3 exceeds the two neighbours any of three pages can have, so no page
                // is destroyed while swiping.
                viewPager.setOffscreenPageLimit(3);

                FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(fragmentAdapter);
            }
        });
    }

    /**
     * No-op; nothing on screen changes for this callback.
     */
    @Override
    public void showError(String message) {
    }

    /**
     * Closes the dialog, then either shows a toast when DateUtils2.isBefore(startDate, date) holds
     * or opens the picker with selectedDates and request code 5, the REQUEST_CALENDAR value
     * onActivityResult handles.
     */
    @Override
    public void showCalendar(String date, HashMap<String, CalendarItemInfo> calendarItemInfos) {
        hideLoadingDialog();
        selectedDate = date;
        if (DateUtils2.isBefore(startDate, date)) {
            showToastText("所选日期不能早于当前日期");
        } else {
            startActivityForResult(CalendarPickerActivity.createIntent(this, selectedDate, calendarItemInfos, roomTypeId, selectedDates, 1), 5);
        }
    }

    /**
     * Opens booking confirmation with the room data from roomDetailInfos and the launch dates.
     */
    @Override
    public void showMinNights(int minNight) {
        hideLoadingDialog();
        startActivity(StoreBookConfirmActivity.newIntent(this,
                roomDetailInfos.getBaseInfo().getRoomId(),
                channelHotelId,
                imageUrl, roomDetailInfos.getBaseInfo().getCustRoomName(),
                roomDetailInfos.getRoomDetail().getLiveCount(),
                roomDetailInfos.getRoomDetail().getBedCount(),
                roomDetailInfos.getRoomDetail().getHouseType(),
                startDate,
                endDate));
    }

    /**
     * Closes the dialog and shows the message as error text.
     */
    @Override
    public void showMessage(String message) {
        hideLoadingDialog();
        showErrorText(message);
    }

    /**
     * Closes the dialog and shows the none_picker_date_again string as a short toast.
     */
    @Override
    public void showEmpty() {
        hideLoadingDialog();
        showShortResToast(R.string.none_picker_date_again);
    }

    /**
     * Same handling as showMessage.
     */
    @Override
    public void showWarning(String messgae) {
        hideLoadingDialog();
        showErrorText(messgae);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Called back by the introduce fragment; opens the service dialog with labelList, serviceList
     * and tipList as they stand at call time.
     */
    @Override
    public void onAction() {
        DialogHelper.showStoreRoomServiceDialog(this, labelList, serviceList, tipList, null);
    }

    // 更新界面
    public void updateEvaluationCount(int evaluationCount) {
        // Counts up to 99999 are shown exactly, e.g. 42 gives （42条）; 100000 or more shows the
        // capped （99999+条）.
        if (evaluationCount < 100000) {
            evaluationRadio.setText(getString(R.string.custom_evaluation) + String.format("（%d条）",
                    evaluationCount));
        } else {
            evaluationRadio.setText(getString(R.string.custom_evaluation) + String.format("（%d+条）", 99999));
        }
    }

    /**
     * Acts only on an OK calendar result with data: selectedDates is reset to the picked pair and
     * confirmation opens with those dates. The local endDate shadows the field, so the field and
     * header labels keep the launch dates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CALENDAR:
                // 选择的起始日期
                if (resultCode == RESULT_OK && data != null) {
                    String beginDate = data.getStringExtra("extra_begin_date");
                    String endDate = data.getStringExtra("extra_end_date");

                    selectedDates.clear();
                    selectedDates.add(DateUtils2.parseDate(beginDate));
                    selectedDates.add(DateUtils2.parseDate(endDate));
                    startActivity(StoreBookConfirmActivity.newIntent(this,
                            roomDetailInfos.getBaseInfo().getRoomId(),
                            channelHotelId,
                            imageUrl, roomDetailInfos.getBaseInfo().getCustRoomName(),
                            roomDetailInfos.getRoomDetail().getLiveCount(),
                            roomDetailInfos.getRoomDetail().getBedCount(),
                            roomDetailInfos.getRoomDetail().getHouseType(),
                            beginDate,
                            endDate));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only calls through; no extra work on start or resume.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases the presenter that initData created during onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        roomDetailPresenter.detachView();
        roomDetailPresenter.dispose();
    }

    /**
     * Of the pager listener, only page selection is used.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Keeps the radio group in step with swipes. On either branch page 2 ends with
     * fragmentScrolled false and scrollAtTop true, so the outer view holds scrolling again and the
     * next pass beyond the band gives it to evaluationFragment.
     */
    @Override
    public void onPageSelected(int arg0) {
        switch (arg0) {
            case 0:
                roomTypeRadio.setChecked(true);
                break;
            case 1:
                locationRadio.setChecked(true);
                break;
            case 2:
                evaluationRadio.setChecked(true);

                if (scrollAtTop) {
                    fragmentScrolled = false;
                } else {
                    fragmentScrolled = false;
                    scrollAtTop = true;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Paired with scrollAtTop; true after onScrollChanged gave a fragment the outer scroll view.
     */
    private boolean fragmentScrolled;

    /**
     * Maps a checked radio to its page index, the reverse of onPageSelected.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.room_type_introduce:
                viewPager.setCurrentItem(0);
                break;
            case R.id.room_location_introduce:
                viewPager.setCurrentItem(1);
                break;
            case R.id.custom_evaluation:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: the content view first, then the sizes onScrollChanged needs, the listeners,
     * the intent extras, the status bar height and finally initData, which sends the first
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_store_room_detail, null);
        setContentView(rootView);
        // A 44 dp title bar, e.g. 132 px at density 3.
        titleBarHeight = ClickUtils.dip2px(this, 44);
        scrollThreshold = AppApplication.getInstance().getScreenWidth() * 42 / 75f;

        roomTypeGroup.setOnCheckedChangeListener(this);
        scrollView.setOnScrollChangeListener(this);

        loadIntentExtras();
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        initData();
    }

    /**
     * Root of the inflated layout; the share popup is shown against it.
     */
    private View rootView;

    /**
     * Share results are not acted on; all three share callbacks are empty.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
