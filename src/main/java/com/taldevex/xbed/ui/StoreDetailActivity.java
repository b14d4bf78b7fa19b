/*
 * Shows one hotel's details and lets the user pick stay dates, open a room type, save the hotel as
 * a favourite and share it. onCreate reads the hotel id and dates from the launching Intent, then
 * asks StoreDetailPresenter to load the data, and the presenter answers through the
 * StoreDetailView callbacks showStoreDetail, showError, showMoreError and setPhotoIndex. Clicks
 * from the page and from the lazily built share popup all go to handleClick. Scroll events fade
 * the title bar in and out and switch the status bar style. Two activity results come back here:
 * the calendar result reloads the rooms for the new dates, and finish returns the favourite state
 * only when it changed.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.StoreRoomAdapter;
import com.taldevex.xbed.bean.PictureInfo;
import com.taldevex.xbed.bean.StoreDetailItem;
import com.taldevex.xbed.bean.StoreRoomTypeInfo;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.component.CustomListView;
import com.taldevex.xbed.component.CustomScrollView;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.component.FullyLinearLayoutManager;
import com.taldevex.xbed.component.convenientbanner.ConvenientBanner;
import com.taldevex.xbed.presenter.StoreDetailPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.StatusBarUtil;
import com.taldevex.xbed.view.StoreDetailView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 酒店详情
 */
public class StoreDetailActivity extends BaseActivity implements UMShareListener, CustomScrollView.OnScrollChangeListener, StoreDetailView {

    /**
     * Request code for the calendar picker; onActivityResult uses it to tell the calendar result
     * apart from the login result (0) and from share results.
     */
    private static final int CALENDAR_REQUEST_CODE = 5;

    /**
     * 酒店id
     */
    private int hotelId;
    /**
     * 店Id
     */
    private int xbedHotelId;
    /**
     * 入住时间
     */
    private String startDate;
    /**
     * 退房时间
     */
    private String endDate;

    /**
     * Loading and failure view; clicking it while it shows the failed state runs the load again.
     */
    @ViewInject(R.id.view_loading)
    private FailedAndNoDataView loadingView3;
    @ViewInject(R.id.sv_main)
    private CustomScrollView scrollView;
    @ViewInject(R.id.view_title)
    private RelativeLayout titleView;
    @ViewInject(R.id.view_title_bar)
    private View titleBarView;
    @ViewInject(R.id.tv_room_title)
    private TextView roomTitleView;
    @ViewInject(R.id.iv_back)
    private ImageView backImage;
    @ViewInject(R.id.btn_collect)
    private CheckBox collectCheckBox;
    @ViewInject(R.id.iv_share)
    private ImageView shareImage;
    @ViewInject(R.id.divider)
    private View dividerView;
    @ViewInject(R.id.convenient_banner)
    private ConvenientBanner banner;
    @ViewInject(R.id.tv_store_name)
    private TextView storeNameView;
    @ViewInject(R.id.tv_location)
    private TextView locationView;
    @ViewInject(R.id.tv_check_in_date_week)
    private TextView checkInWeekView;
    @ViewInject(R.id.tv_check_out_date_week)
    private TextView checkOutWeekView;
    @ViewInject(R.id.tv_check_in_date)
    private TextView checkInDateView;
    @ViewInject(R.id.tv_check_out_date)
    private TextView checkOutDateView;
    @ViewInject(R.id.tv_room_type_none)
    private TextView noRoomTypeView;
    @ViewInject(R.id.tv_room_type_all)
    private TextView allRoomTypeView;
    @ViewInject(R.id.ry_room_type)
    private RecyclerView roomTypeList;
    @ViewInject(R.id.view_line3)
    private View line3;
    @ViewInject(R.id.view_line4)
    private View line4;
    @ViewInject(R.id.tv_store_introduce)
    private TextView introduceTitleView;
    @ViewInject(R.id.image_point)
    private ImageView pointImage;
    @ViewInject(R.id.tv_store_introduce_content)
    private CustomListView introduceListView;
    @ViewInject(R.id.tv_store_notice)
    private TextView storeNoticeLabel;
    @ViewInject(R.id.tv_store_notice_content)
    private TextView noticeContentView;

    /**
     * Adapter for the room type list; showStoreDetail fills it and each row click opens that
     * room's detail for the current dates.
     */
    private StoreRoomAdapter roomTypeAdapter;
    private FullyLinearLayoutManager roomTypeLayoutManager;
    private StoreDetailPresenter presenter;
    /**
     * Always holds exactly two dates, check-in then check-out, after each load or calendar result;
     * it is passed to the calendar picker so the current range shows as selected.
     */
    private List<Date> selectedDates = new ArrayList<>();

    private ArrayAdapter<String> introductionAdapter;

    /**
     * Cover image used for every share; it stays empty until showStoreDetail runs.
     */
    private String coverImageUrl = "";
    /**
     * Title bar height in pixels, 44dp converted in onCreate; it is also the scroll distance over
     * which the title bar fades in.
     */
    private int titleHeight = 0;
    /**
     * Screen-width-based scroll distance, set in onCreate, from which onScrollChanged works out
     * where the fade starts.
     */
    private float scrollThreshold = 0.0f;
    private int statusBarHeight;

    /**
     * True while the status bar has been switched to white for the opaque title bar, so
     * onScrollChanged changes the status bar only when crossing the threshold.
     */
    private boolean statusBarTinted;
    /**
     * Layout params of the title view, captured in showStoreDetail on Lollipop and later; while
     * null, onScrollChanged never switches the status bar.
     */
    private ConstraintLayout.LayoutParams titleLayoutParams;

    /**
     * 是否已经收藏
     */
    private boolean collected;
    /**
     * 初始收藏状态
     */
    private boolean initialCollected;
    /**
     * 分享窗口
     */
    private PopupWindow sharePopup;
    /**
     * Root view of the page; it is the anchor for showing the share popup.
     */
    private View contentView;

    /**
     * 默认入住日期
     */
    private String selectedDate;

    /**
     * The extra keys here must match the ones readIntentExtras reads; the dates are passed as
     * strings in the form DateUtils2 parses and may be null, in which case showStoreDetail picks
     * default dates.
     */
    public static Intent newIntent(Context context, int hotelId, String checkInDate, String checkOutDate) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("extra_channel_hotel_id", hotelId);
        intent.putExtra("extra_rent_start_date", checkInDate);
        intent.putExtra("extra_rent_end_date", checkOutDate);
        return intent;
    }


    /**
     * The xUtils Event annotation routes clicks on each listed view id to this method, including
     * the share popup buttons once showSharePopup has injected that layout.
     */
    @Event({2131690246, 2131690247, 2131690063, 2131690064, 2131689811, 2131689807, 2131689810, 2131690801, 2131690802,
            2131690803, 2131690804, 2131689669, 2131689809, 2131690382})
    private void handleClick(View view) {

        switch (view.getId()) {
            case R.id.view_loading:
                showLoadingDialog();
                // Retry after a failed load, using the same hotel id and dates as the first
                // request.
                presenter.loadStoreRooms(hotelId, endDate, startDate);

                break;

            case R.id.view_back:

                finish();

                break;

            /**
             * 点击标题栏时回到顶部
             */
            case R.id.tv_room_title:

                scrollView.smoothScrollTo(0, 0);

                break;

            /**
             * 分享
             */
            case R.id.view_share:

                showSharePopup();

                break;


            /**
             * 收藏 * 需要登陆
             */
            case R.id.btn_collect:

                // Saving a favourite needs a login. The presenter gets 2 when the hotel is already
                // saved and 1 when it is not, and reports back through setPhotoIndex or
                // showMoreError.
                if (AppApplication.getInstance().isLoggedIn()) {

                    presenter.collectStore(xbedHotelId, collected ? 2 : 1);

                } else {
                    // The CheckBox has already toggled itself on click, so it is reset before
                    // opening login with request code 0.
                    collectCheckBox.setChecked(false);
                    startActivityForResult(new Intent(StoreDetailActivity.this, LoginActivity.class), 0);

                }
                break;


            case R.id.tv_check_in_date:
            case R.id.tv_check_out_date:

            case R.id.tv_check_in_date_week:
            case R.id.tv_check_out_date_week:
                // All four date views open the same picker; its result comes back in
                // onActivityResult under CALENDAR_REQUEST_CODE.
                startActivityForResult(CalendarPickerActivity.createIntent(this, selectedDate, selectedDates), CALENDAR_REQUEST_CODE);
                break;

            /**
             * 分享给微信好友
             */
            case R.id.view_weixin_friends:
                // Each share button closes the popup first, then shares the hotel name, cover
                // image and a link built from hotelId, with this activity as the share callback.
                sharePopup.dismiss();
                UMImage image = new UMImage(StoreDetailActivity.this, coverImageUrl);
                new ShareAction(StoreDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(StoreDetailActivity.this)
                        .withTitle(getString(R.string.share_text))
                        .withText(storeNameView.getText().toString())
                        .withMedia(image)
                        .withTargetUrl(AppConstants.SHARE_HOTEL_URL + "channelHotelId=" + hotelId).share();

                Log.v("分享", AppConstants.SHARE_HOTEL_URL + hotelId + "&startDate=" + startDate + "&endDate=" + endDate);
                break;

            /**
             * 分享到微信朋友圈
             */
            case R.id.view_weixin_circle:

                sharePopup.dismiss();
                UMImage image2 = new UMImage(StoreDetailActivity.this, coverImageUrl);
                new ShareAction(StoreDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(StoreDetailActivity.this)
                        .withTitle(getString(R.string.share_text))
                        .withText(storeNameView.getText().toString())
                        .withMedia(image2)
                        .withTargetUrl(AppConstants.SHARE_HOTEL_URL + "channelHotelId=" + hotelId).share();
                break;

            /**
             * 分享到新浪微博
             */
            case R.id.view_sina_weibo:
                sharePopup.dismiss();
                new ShareAction(StoreDetailActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(StoreDetailActivity.this)
                        .withText(String.format("%s - Roomly互联网酒店", storeNameView.getText()))
                        .withMedia(new UMImage(this, coverImageUrl))
                        .withTargetUrl(AppConstants.SHARE_HOTEL_URL + "channelHotelId=" + hotelId).share();

                break;

            /**
             * 分享到QQ好友
             */
            case R.id.view_qq_friends:
                sharePopup.dismiss();
                // The QQ share uses the hotel name as title and the address as text, unlike the
                // other platforms.
                new ShareAction(StoreDetailActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(StoreDetailActivity.this)
                        .withTitle(storeNameView.getText().toString())
                        .withText(locationView.getText().toString())
                        .withMedia(new UMImage(this, coverImageUrl))
                        .withTargetUrl(AppConstants.SHARE_HOTEL_URL + "channelHotelId=" + hotelId)
                        .share();
                break;

            case R.id.btn_cancel:
                sharePopup.dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(StoreDetailActivity.this, R.layout.activity_store_detail, null);
        setContentView(contentView);
        // Must run before initViews, since the first load uses hotelId and the dates read here.
        readIntentExtras();
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        titleHeight = ClickUtils.dp2px(StoreDetailActivity.this, 44.0f);
        // Fade start point used by onScrollChanged, for example a 1080px wide screen gives 1080 *
        // 42 / 75 = 604.8.
        scrollThreshold = AppApplication.getInstance().getScreenWidth() * 42 / 75.0f;
        scrollView.setOnScrollChangeListener(this);

        // Created before initViews because initViews starts the first load through it.
        presenter = new StoreDetailPresenter(this);
        initViews();

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id gives 0, and missing dates give null, which showStoreDetail replaces
            // with defaults.
            hotelId = intent.getIntExtra("extra_channel_hotel_id", 0);
            startDate = intent.getStringExtra("extra_rent_start_date");
            endDate = intent.getStringExtra("extra_rent_end_date");

        }
    }

    private void initViews() {
        findStateViews();

        roomTypeLayoutManager = new FullyLinearLayoutManager(this);
        roomTypeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        roomTypeList.setLayoutManager(roomTypeLayoutManager);
        // The adapter is only swapped as a whole and the list sits inside the outer scroll view,
        // so nested scrolling is turned off and the page scrolls as one.
        roomTypeList.setHasFixedSize(true);
        roomTypeList.setNestedScrollingEnabled(false);  //禁用嵌套滚动

        roomTypeAdapter = new StoreRoomAdapter(this);
        roomTypeAdapter.setClickListener(new StoreRoomAdapter.OnStoreRoomClickListener() {
            @Override
            public void onStoreRoomClick(View v, StoreRoomTypeInfo info) {

                // Ignores a second tap that comes too soon, so the room detail page opens only
                // once.
                if (!ClickUtils.isFastDoubleClick()) {

                    startActivity(StoreRoomDetailActivity.newIntent(
                            StoreDetailActivity.this,
                            info.getCoverImgUrl(),
                            hotelId,
                            info.getRoomTypeId(),
                            startDate,
                            endDate));
                }

            }
        });

        roomTypeList.setAdapter(roomTypeAdapter);
        showLoadingDialog();
        // Shows the loading dialog before the request; showStoreDetail or showError hides it.
        presenter.loadStoreRooms(hotelId, endDate, startDate);
    }

    /**
     * 分享窗口
     */
    private void showSharePopup() {
        // The popup is built once and reused; injecting its layout into this activity is what lets
        // its buttons reach handleClick.
        if (sharePopup == null) {

            View contentView = View.inflate(this, R.layout.pop_window_share, null);
            x.view().inject(this, contentView);

            // Tapping the dimmed background outside the buttons closes the popup.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sharePopup.dismiss();

                }
            });

            // Full-screen and focusable, so it takes touch and back key input until it is
            // dismissed.
            sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            sharePopup.setOutsideTouchable(true);
        }

        // Uses the activity root field, not the local popup view, as the anchor.
        sharePopup.showAtLocation(this.contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 监听滚动位置的改变
     *
     * @param scrollY distance
     */
    @Override
    public void onScrollChanged(int scrollY) {

        // The fade starts two title heights plus the status bar above scrollThreshold. For
        // example, with scrollThreshold 604.8, titleHeight 132 and statusBarHeight 72, it starts
        // at 604.8 - 264 - 72 = 268.8.
        float alphaThreshold = scrollThreshold - titleHeight * 2 - statusBarHeight;
        float scrollDiff = Math.abs(scrollY) - alphaThreshold;

        if (scrollDiff > 0) {
            // Runs once per crossing: the status bar turns white only on the first scroll past the
            // start point, and only after showStoreDetail has captured titleLayoutParams.
            if (!statusBarTinted && titleLayoutParams != null) {
                statusBarTinted = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
                    titleView.setLayoutParams(titleLayoutParams);
                }
            }

            // Inside the fade band, alpha grows in a straight line with distance. For example,
            // scrollY 334.8 gives 66 / 132 = 0.5. From titleHeight onward the bar is fully opaque,
            // and the icons switch to their selected state while the divider shows.
            if (scrollDiff < titleHeight) {
                float alphaScale = scrollDiff / titleHeight;
                float alphaValue = 1.0f * alphaScale;

                titleBarView.setAlpha(alphaValue);
                roomTitleView.setAlpha(alphaValue);
                backImage.setSelected(false);
                collectCheckBox.setSelected(false);
                shareImage.setSelected(false);
                dividerView.setVisibility(View.GONE);
            } else {
                titleBarView.setAlpha(1.0f);
                roomTitleView.setAlpha(1.0f);
                backImage.setSelected(true);
                collectCheckBox.setSelected(true);
                shareImage.setSelected(true);
                dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            // This branch runs only after the white status bar was applied, so titleLayoutParams
            // is not null here.
            if (statusBarTinted) {
                statusBarTinted = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Puts the title back below the now see-through status bar.
                    titleLayoutParams.topMargin = statusBarHeight;
                    titleView.setLayoutParams(titleLayoutParams);
                    StatusBarUtil.makeStatusBarTransparent(this);
                }
            }

            titleBarView.setAlpha(0.0f);
            roomTitleView.setAlpha(0.0f);
            backImage.setSelected(false);
            collectCheckBox.setSelected(false);
            shareImage.setSelected(false);
            dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStoreDetail(StoreDetailItem storeDetail, List<StoreRoomTypeInfo> rooms, long checkInDate, int collect) {

        hideLoadingDialog();
        loadingView3.hideView();

        // On Lollipop and later the page draws under a transparent status bar. The title view is
        // pushed down by the status bar height, and its params are kept for onScrollChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.makeStatusBarTransparent(this);
            titleLayoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            titleLayoutParams.topMargin = statusBarHeight;
            titleView.setLayoutParams(titleLayoutParams);
        }

        // The banner only gets the single cover image.
        List<PictureInfo> pictures = new ArrayList<>();
        PictureInfo pictureInfo = new PictureInfo();
        pictureInfo.setFilePath(storeDetail.getCoverImage());
        pictures.add(pictureInfo);

        banner.setPictures(pictures);
        // The id used to save the hotel as a favourite and returned from finish, as distinct from
        // hotelId, which is used for loading and sharing.
        xbedHotelId = storeDetail.getXbedHotelId();
        coverImageUrl = storeDetail.getCoverImage();
        storeNameView.setText(storeDetail.getChannelHotelName());
        locationView.setText(storeDetail.getAddress());

        //  存储日历选择的日期
        selectedDates.clear();

        // A non-zero check-in time from the server sets the default date; otherwise the business
        // date from DateUtils2 is used.
        selectedDate = (checkInDate != 0) ? DateUtils2.formatMillis(checkInDate) : DateUtils2.getBusinessDate();

        // Dates from the Intent or from the calendar win. Without both, the stay defaults to one
        // night from selectedDate to the next day, and that default is written back to startDate
        // and endDate for later loads and room clicks.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            checkInDateView.setText(startDate);
            checkOutDateView.setText(endDate);

            checkInWeekView.setText(DateUtils2.weekdayOfString(startDate));
            checkOutWeekView.setText(DateUtils2.weekdayOfString(endDate));

            //  存储日历选择的日期
            selectedDates.add(DateUtils2.parseDate(startDate));
            selectedDates.add(DateUtils2.parseDate(endDate));

        } else {

            startDate = selectedDate;
            endDate = DateUtils2.getNextDay(selectedDate);

            checkInDateView.setText(startDate);
            checkOutDateView.setText(endDate);

            checkInWeekView.setText(DateUtils2.weekdayOfString(startDate));
            checkOutWeekView.setText(DateUtils2.weekdayOfString(endDate));

            //  存储日历选择的日期
            selectedDates.add(DateUtils2.parseDate(startDate));
            selectedDates.add(DateUtils2.parseDate(endDate));
        }

        // A null or empty room list shows the count 0 and the no-rooms message instead of updating
        // the adapter.
        if (rooms != null && !rooms.isEmpty()) {
            allRoomTypeView.setText(String.format(getString(R.string.room_type_all), rooms.size()));
            noRoomTypeView.setVisibility(View.GONE);
            line3.setVisibility(View.INVISIBLE);
            roomTypeAdapter.setRooms(rooms);

            roomTypeAdapter.notifyDataSetChanged();
        } else {
            allRoomTypeView.setText(String.format(getString(R.string.room_type_all), 0));
            line3.setVisibility(View.VISIBLE);
            noRoomTypeView.setVisibility(View.VISIBLE);
        }

        // Hides the introduction header when there are no introduction lines.
        if (storeDetail.getIntroductionList() == null || storeDetail.getIntroductionList().isEmpty()) {
            introduceTitleView.setVisibility(View.GONE);
        } else {
            introductionAdapter = new ArrayAdapter<>(this, R.layout.text_list_item_view, R.id.tv, storeDetail.getIntroductionList());

            introduceListView.setAdapter(introductionAdapter);

            introduceTitleView.setVisibility(View.VISIBLE);
        }

        noticeContentView.setText(storeDetail.getReminder());

        // The notice label, icon, separator and text are all shown or hidden together, depending
        // on whether a reminder exists.
        storeNoticeLabel.setVisibility(TextUtils.isEmpty(storeDetail.getReminder()) ? View.GONE : View.VISIBLE);
        pointImage.setVisibility(TextUtils.isEmpty(storeDetail.getReminder()) ? View.GONE : View.VISIBLE);
        line4.setVisibility(TextUtils.isEmpty(storeDetail.getReminder()) ? View.GONE : View.VISIBLE);

        noticeContentView.setVisibility(TextUtils.isEmpty(storeDetail.getReminder()) ? View.GONE : View.VISIBLE);

        collectCheckBox.setChecked(collect == 1);

        // Each successful load resets the starting favourite state, so finish compares against the
        // most recently loaded value.
        initialCollected = collected = (collect == 1);

        // Every reload, such as after a date change, returns the page to the top, which also
        // resets the title bar through onScrollChanged.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void showError(String msg) {

        hideLoadingDialog();
        showMessage(msg);
        // Shows the failed state, which can be clicked to retry.
        loadingView3.showFailed();
    }


    @Override
    public void showMoreError(String msg) {
        showMessage(msg);
        // The favourite request failed, so the CheckBox goes back to the last confirmed state.
        collectCheckBox.setChecked(collected);
    }

    @Override
    public void setPhotoIndex(int state) {

        // A state of 1 means the hotel is now saved; any other value is treated as removed.
        if (state == 1) {

            ClickUtils.showToast(this, R.string.collect_success);
            collectCheckBox.setChecked(true);

        } else {
            ClickUtils.showToast(this, R.string.collect_cancelled);
            collectCheckBox.setChecked(false);
        }

        collected = (state == 1);
    }

    @Override
    public void finish() {

        //  设置全局收藏状态
        if (collected != initialCollected) {

            Intent intent = new Intent();
            intent.putExtra("extra_channel_hotel_id", xbedHotelId);
            intent.putExtra("extra_collect_state", collected);
            setResult(RESULT_OK, intent);
        }

        super.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the login started from the favourite button. After a successful login, the
        // evaluate request is sent only when all four application flags allow it.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (AppApplication.getInstance().isLoggedIn()
                    && AppApplication.getInstance().getEvaluateState() == 1
                    && !AppApplication.getInstance().isUpgradePending()
                    && !AppApplication.getInstance().isEvaluateDialogShown()
                    ) {
                ApiRequests.waitEvaluate(261, 1, 20, new ResponseHandler(getContext()));
            }
        } else if (requestCode == CALENDAR_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The picker's range replaces the current dates and selectedDates, and the rooms are
            // reloaded for it.
            startDate = data.getStringExtra("extra_begin_date");
            endDate = data.getStringExtra("extra_end_date");

            checkInDateView.setText(startDate);
            checkOutDateView.setText(endDate);

            checkInWeekView.setText(DateUtils2.weekdayOfString(startDate));
            checkOutWeekView.setText(DateUtils2.weekdayOfString(endDate));

            //  存储日历选择的日期
            selectedDates.clear();
            selectedDates.add(DateUtils2.parseDate(startDate));
            selectedDates.add(DateUtils2.parseDate(endDate));

            showLoadingDialog();
            presenter.loadStoreRooms(hotelId, endDate, startDate);

        } else {
            // Any other request code is handed to the share SDK so it can finish flows that come
            // back through an activity result.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Callback from the share SDK when a share finishes; it only logs the platform.
        Log.v("分享失败", platform.toString());
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // String.valueOf keeps the log call working when the error has no message.
        Log.v("分享失败", String.valueOf(t.getMessage()));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }


}
