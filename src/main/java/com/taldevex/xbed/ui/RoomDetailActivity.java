/*
 * Shows the detail page for one rentable room. It reads the room id, rent type, optional stay
 * dates and price from the launching Intent. It then shows cached data or asks RoomDetailPresenter
 * to fetch, and binds the resulting RoomDetailInfo into the banner, info rows, text lists, comment
 * scores, map, nearby rooms and calendar pager. The presenter answers through the RoomDetailView
 * methods (showRoomDetail, showError, setFavorite, showFavoriteError), and one annotated click
 * handler routes the bound buttons to booking, favourites, sharing, dialogs and other screens.
 * Values saved by the last bind feed those click paths. The map view is driven from the activity
 * lifecycle, and finish reports a changed favourite state to the caller.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.FacilitiesAdapter2;
import com.taldevex.xbed.adapter.TextListAdapter;
import com.taldevex.xbed.adapter.CoverFlowAdapter;
import com.taldevex.xbed.bean.AdditionInfo;
import com.taldevex.xbed.bean.BaseInfo;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.CommentInfo;
import com.taldevex.xbed.bean.HousingEstateFinding;
import com.taldevex.xbed.bean.PictureInfo;
import com.taldevex.xbed.bean.RoomDetailCache;
import com.taldevex.xbed.bean.RoomDetailInfo;
import com.taldevex.xbed.cache.RoomCacheManager;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.component.CustomScrollView;
import com.taldevex.xbed.component.convenientbanner.ConvenientBanner;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.gallery.TimelineGalleryAdapterView;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.component.timessquare.CalendarCellDecorator;
import com.taldevex.xbed.component.timessquare.CalendarPickerView;
import com.taldevex.xbed.presenter.RoomDetailPresenter;
import com.taldevex.xbed.view.RoomDetailView;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.LabelLayoutUtils;
import com.taldevex.xbed.utils.MapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements the map, location, share, scroll, gallery, pager and calendar listener interfaces
 * itself, so all those callbacks land in this one object and can read its fields; several of the
 * implementations have empty bodies.
 */
public class RoomDetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, AMapLocationListener, AMap.OnMapLoadedListener,
        LocationSource, UMShareListener, CustomScrollView.OnScrollChangeListener, TimelineGalleryAdapterView.OnItemClickListener,
        TimelineGalleryAdapterView.OnItemSelectedListener, CalendarPickerView.OnDateSelectedListener, RoomDetailView {

    private static final String TAG = RoomDetailActivity.class.getSimpleName();
    /**
     * The inflated content view, kept so showSharePopup can anchor the share popup to it.
     */
    private View rootView;

    /**
     * Created in readIntentExtras, which onCreate runs before loadRoomDetail, so the presenter
     * exists before the first request or favourite change goes through it.
     */
    private RoomDetailPresenter presenter;

    /**
     * UI 视图相关
     */
    @ViewInject(R.id.view_title_bar)
    private View titleBar;
    @ViewInject(R.id.divider)
    private View divider;
    @ViewInject(R.id.iv_back)
    private ImageView backButton;
    @ViewInject(R.id.iv_share)
    private ImageView shareButton;

    /**
     * Its checked state mirrors the favourite state: handleClick unchecks it when the user is not
     * logged in, setFavorite sets it from the server answer, and showFavoriteError restores it
     * from collected.
     */
    @ViewInject(R.id.btn_collect)
    private CheckBox collectCheckBox;
    @ViewInject(R.id.view_label)
    private LinearLayout labelLayout;
    @ViewInject(R.id.view_tags)
    private LinearLayout tagsLayout;
    @ViewInject(R.id.lv_remind)
    private ListView remindList;
    @ViewInject(R.id.view_comment)
    private View commentView;
    @ViewInject(R.id.tv_score)
    private TextView scoreText;
    @ViewInject(R.id.tv_comment_count)
    private TextView commentCountText;
    @ViewInject(R.id.tv_comment_room)
    private TextView roomCommentText;
    @ViewInject(R.id.tv_comment_clean)
    private TextView cleanCommentText;
    @ViewInject(R.id.tv_comment_safe)
    private TextView safeCommentText;
    /**
     * This TextureMapView needs onCreate, onResume, onPause, onDestroy and onSaveInstanceState
     * forwarded from the matching activity callbacks below; adjustBannerHeight sizes it.
     */
    @ViewInject(R.id.iv_maps)
    private TextureMapView mapView;

    @ViewInject(R.id.gv_facilities)
    private GridView facilitiesGrid;
    @ViewInject(R.id.lv_checkin_notice)
    private ListView checkinNoticeList;
    @ViewInject(R.id.lv_room_features)
    private ListView roomFeaturesList;

    private TextView priceHint;
    @ViewInject(R.id.tv_long_rent_hint)
    private TextView longRentHintText;

    /**
     * 缓存、业务逻辑相关
     */
    private AMap aMap;
    /**
     * Small-file path of the picture flagged as cover, found in bindRoomDetail; it is used as the
     * share image and passed to booking, and stays empty until a cover is found.
     */
    private String coverPath = "";


    /**
     * Built from the base info coordinates in bindRoomDetail before initMap is called there;
     * initMap and onMapLoaded centre the camera and marker on it.
     */
    private LatLng roomLatLng;
    /**
     * Occupant count from the base info, passed on to the booking screen.
     */
    private int liveCount = 0;
    /**
     * Title bar height in pixels, 44dp converted in readIntentExtras; onScrollChanged uses it as
     * the fade distance.
     */
    private int titleBarHeight = 0;
    /**
     * Banner height in pixels, two thirds of the screen width, used as the scroll point where the
     * title bar starts to appear.
     */
    private float bannerHeight = 0;
    /**
     * The guide, tag, traffic and service lists keep the full lists from the last bind, while the
     * inline adapters get at most three (or nine facilities); the view-all buttons show these full
     * lists in dialogs.
     */
    private List<String> guideList;
    private List<String> tagList;
    private List<String> trafficList;
    private List<String> serviceList;
    /**
     * Built lazily on the first share tap and reused afterwards.
     */
    private PopupWindow sharePopup;


    /**
     * Amap Location Service Related
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Created in activate and released in deactivate; null means no location updates are running,
     * which lets activate start a new client.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private double latitude;
    private double longitude;
    /**
     * Updated on each successful location fix.
     */
    private LatLng locationLatLng;
    /**
     * Set only once, from the first successful fix that carries a non-empty city code.
     */
    private String cityCode;
    /**
     * Navigation image paths from the last bind; the same list is cleared and refilled on later
     * binds and is passed to the map and cell navigation screens.
     */
    private List<String> naviPics;
    /**
     * Estate-finding data from the last bind, passed to the map and cell navigation screens.
     */
    private HousingEstateFinding finding;

    /**
     * 调用的时候传入参数
     */
    private int roomId; //房间ID
    /**
     * Starts from the Intent (default 1) but is overwritten by the server rent type on each bind;
     * the booking code treats 2 as long-rent only, 3 as a choice between long and short rent, and
     * anything else as short rent.
     */
    private int rentType = 1; //租房类型
    /**
     * Optional stay dates as passed by the caller; they are forwarded to booking only when both
     * are non-empty.
     */
    private String rentStartDate;
    private String rentEndDate;
    /**
     * When non-empty, this caller-supplied price text replaces the server price text in
     * bindRoomDetail.
     */
    private String priceFrom;
    /**
     * For rent type 3, true skips the rent-type dialog and books long rent directly.
     */
    private boolean fromLongRent;

    /**
     * 轮播图相关
     */
    @ViewInject(R.id.sv_main)
    private CustomScrollView scrollView;
    @ViewInject(R.id.tv_room_title)
    private TextView titleText;
    @ViewInject(R.id.convenient_banner)
    private ConvenientBanner<PictureInfo> banner;
    @ViewInject(R.id.tv_room_name)
    private TextView nameText;
    @ViewInject(R.id.tv_price)
    private TextView priceText;
    @ViewInject(R.id.tv_room_addr)
    private TextView addressText;

    /**
     * 客房信息相关
     */
    @ViewInject(R.id.tv_area)
    private TextView areaText;
    @ViewInject(R.id.tv_house_type)
    private TextView houseTypeText;
    @ViewInject(R.id.tv_floor)
    private TextView floorText;
    @ViewInject(R.id.tv_room_no)
    private TextView roomNoText;

    /**
     * 注意事项相关
     */
    @ViewInject(R.id.view_remind)
    private View remindView;
    @ViewInject(R.id.view_checkin_notice)
    private View checkinNoticeView;
    @ViewInject(R.id.view_room_features)
    private View roomFeaturesView;
    @ViewInject(R.id.view_room_facilities)
    private View facilitiesView;

    /**
     * 入住须知相关
     */
    @ViewInject(R.id.tv_bed_describe)
    private TextView bedDescribeText;
    @ViewInject(R.id.tv_live_count)
    private TextView liveCountText;

    /**
     * Created in initViews and filled only on a first-loading bind; onItemClick reads rooms from
     * it by position.
     */
    private CoverFlowAdapter nearRoomAdapter;
    private TextListAdapter remindAdapter;
    private TextListAdapter guideAdapter;
    private TextListAdapter tagAdapter;
    /**
     * Rebuilt on each bind that carries room status data.
     */
    private CalendarPagerAdapter calendarAdapter;
    private FacilitiesAdapter2 facilityAdapter;

    /**
     * Maps the server's calendar date strings to their status items; it is cleared before
     * refilling so dates from an older bind do not linger, and every calendar page reads the same
     * map.
     */
    private HashMap<String, CalendarItemInfo> roomStatusMap = new HashMap<>();

    /**
     * 是否收藏的标记,用于更好的处理收藏
     */
    private boolean collected;
    /**
     * Favourite state as of the last bind; finish compares it with collected to decide whether to
     * return a result.
     */
    private boolean initialCollected;

    /**
     * 点评相关
     */
    @ViewInject(R.id.view_evaluation_text)
    private View evaluationView;
    /**
     * The three grades and the comment count are kept for the all-comments screen opened from
     * handleClick.
     */
    private float cleanGrade;
    private float roomGrade;
    private float securityGrade;
    private int commentsCount;

    /**
     * Set when cached data is shown and a background refresh is started; while true,
     * bindRoomDetail leaves the scroll position alone.
     */
    private boolean refreshing; //是否在刷新的标记

    /**
     * House type from the base info, passed to the booking screen.
     */
    private String houseType;

    /**
     * Start month for calendar page 0, set from the first room-status date on each bind.
     */
    private Calendar calendarBase = Calendar.getInstance();

    /**
     * Each overload builds the same explicit Intent with a different set of extras;
     * readIntentExtras reads the same keys with defaults of room id 0, rent type 1, fromLongRent
     * false and null strings.
     */
    public static Intent createIntent(Context context, int roomId, int rentType) {
        Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }

    /**
     * Adds a price text that replaces the server price on this page.
     */
    public static Intent createIntent(Context context, int roomId, int rentType, String priceFrom) {
        Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_rent_type", rentType);
        intent.putExtra("extra_room_price_from", priceFrom);
        return intent;
    }

    /**
     * Adds stay dates, which the short-rent booking paths forward when both are present.
     */
    public static Intent createIntent(Context context, int roomId, int rentType,
                                      String rentStartDate, String rentEndDate) {
        Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_rent_type", rentType);
        intent.putExtra("extra_rent_start_date", rentStartDate);
        intent.putExtra("extra_rent_end_date", rentEndDate);
        return intent;
    }

    /**
     * Carries both the stay dates and the price text.
     */
    public static Intent createIntent(Context context, int roomId, int rentType,
                                      String rentStartDate, String rentEndDate, String priceFrom) {
        Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_rent_type", rentType);
        intent.putExtra("extra_rent_start_date", rentStartDate);
        intent.putExtra("extra_rent_end_date", rentEndDate);
        intent.putExtra("extra_room_price_from", priceFrom);
        return intent;
    }


    /**
     * Carries every extra, including the flag that makes rent type 3 book long rent without
     * asking.
     */
    public static Intent createIntent(Context context, int roomId, int rentType,
                                      String rentStartDate, String rentEndDate,
                                      String priceFrom, boolean fromLongRent) {
        Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_rent_type", rentType);
        intent.putExtra("extra_rent_start_date", rentStartDate);
        intent.putExtra("extra_rent_end_date", rentEndDate);
        intent.putExtra("extra_room_price_from", priceFrom);
        intent.putExtra("extra_room_from_long", fromLongRent);
        return intent;
    }


    /**
     * Carries the price text and the long-rent flag but no stay dates.
     */
    public static Intent createIntent(Context context, int roomId, int rentType, String priceFrom, boolean formLong) {
        Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_rent_type", rentType);
        intent.putExtra("extra_room_price_from", priceFrom);
        intent.putExtra("extra_room_from_long", formLong);
        return intent;
    }

    /**
     * xUtils binds the views listed in the annotation to this method, and the switch dispatches on
     * the clicked view's id; a view runs its case only if its id is both listed in the annotation
     * and matched by a case label.
     */
    @Event({2131689807, 2131691008, 2131690801, 2131690802, 2131690803, 2131690804, 2131689788, 2131690153, 2131690156,
            2131691008, 2131690148, 2131690159, 2131690143, 2131690150, 2131690179, 2131690144, 2131689810, 2131689811,
            2131690382, 2131690146, 2131690147})
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.btn_collect:
                if (AppApplication.getInstance().isLoggedIn()) {
                    // Sends 1 to add the room to favourites when it is not collected, and 2 to
                    // remove it; the checkbox is settled later by setFavorite or put back by
                    // showFavoriteError.
                    presenter.collectRoom(roomId, !collected ? 1 : 2, rentType);
                } else {
                    // The tap has already toggled the box, so it is unchecked before opening login
                    // with request code 0, which onActivityResult handles.
                    collectCheckBox.setChecked(false);
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }
                break;
            case R.id.view_share:
                showSharePopup();
                break;
            case R.id.btn_all_comments:
                startActivity(AllRoomEvaluationActivity.createIntent(this, cleanGrade, roomGrade, securityGrade, commentsCount, roomId));
                break;
            case R.id.btn_cell_map:
                startActivity(CellNaviActivity.createIntent(this, naviPics, finding, false));
                break;
            case R.id.btn_book_now:
                if (AppApplication.getInstance().isLoggedIn()) {
                    if (rentType == 3) { //特殊Case 按月～日租 可以短租也可以长租
                        // Opened from the long-rent listing, so long rent (type 2) is booked
                        // without showing the dialog.
                        if (fromLongRent) {
                            startActivity(BookConfirmActivity.createIntent(this, roomId, coverPath,
                                    nameText.getText().toString(), liveCount, houseType, 2));
                            break;
                        }
                        // Confirm books long rent (type 2); cancel books short rent (type 1),
                        // carrying the stay dates only when both were supplied.
                        DialogHelper.showRentTypeDialog(this, null, new DialogCallbacks.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(DialogFragment fragment, View clickedView, View bindData) {
                                switch (clickedView.getId()) {
                                    case R.id.confirm_tv:
                                        startActivity(BookConfirmActivity.createIntent(RoomDetailActivity.this,
                                                roomId, coverPath, nameText.getText().toString(), liveCount, houseType, 2));
                                        break;
                                    case R.id.cancel_tv:
                                        if (!TextUtils.isEmpty(rentStartDate) && !TextUtils.isEmpty(rentEndDate)) {
                                            startActivity(BookConfirmActivity.createIntent(RoomDetailActivity.this,
                                                    roomId, coverPath, nameText.getText().toString(), liveCount, houseType, 1,
                                                    rentStartDate, rentEndDate));
                                        } else {
                                            startActivity(BookConfirmActivity.createIntent(RoomDetailActivity.this,
                                                    roomId, coverPath, nameText.getText().toString(), liveCount, houseType, 1));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    } else if (rentType == 2) { //特殊Case 只能长租选择租约
                        // Long-rent-only rooms go straight to booking with type 2 and no dates.
                        startActivity(BookConfirmActivity.createIntent(this, roomId, coverPath,
                                nameText.getText().toString(), liveCount, houseType, 2));
                    } else { //其他Case 短租需要跳转到选择页
                        // Short rent passes the current rent type and any stay dates through
                        // startBooking.
                        startBooking();
                    }
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 0);
                }
                break;
            case R.id.btn_parking_info:
                // An empty or missing traffic list shows a no-data toast instead of an empty
                // dialog.
                if (trafficList == null || trafficList.isEmpty()) {
                    showResToast(R.string.none_data_msg);
                    break;
                }
                DialogHelper.showTrafficDialog(this, trafficList);
                break;
            case R.id.btn_view_all:
                // The facilities, check-in notice and features dialogs receive the full lists, not
                // the truncated inline ones.
                DialogHelper.showRoomFacilitiesDialog(this, serviceList);
                break;
            case R.id.btn_view_detail:
                DialogHelper.showCheckinNoticeDialog(this, guideList);
                break;
            case R.id.btn_all_features:
                DialogHelper.showRoomFeaturesDialog(this, tagList);
                break;

            case R.id.btn_cancel:
                // The share buttons live in the popup layout that showSharePopup injects with this
                // activity, so sharePopup already exists when these cases run.
                sharePopup.dismiss();
                break;
            case R.id.view_weixin_friends:
                sharePopup.dismiss();
                // The title joins the price stored in priceText's tag with the room name, and the
                // link appends the room id and rent type to the share URL; results come back
                // through onResult, onError and onCancel.
                new ShareAction(RoomDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(RoomDetailActivity.this)
                        .withTitle(String.format(
                                "[￥%s] %s - Nestly互联网酒店",
                                priceText.getTag(), nameText.getText()))
                        .withText(getString(R.string.share_text))
                        .withMedia(new UMImage(this, coverPath))
                        .withTargetUrl(AppConstants.SHARE_ROOM_URL + roomId + "&rentType=" + rentType)
                        .share();
                break;
            case R.id.view_weixin_circle:
                sharePopup.dismiss();
                // Same title, image and link as the friends share, sent to the WEIXIN_CIRCLE
                // platform.
                UMImage image = new UMImage(RoomDetailActivity.this, coverPath);
                new ShareAction(RoomDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(RoomDetailActivity.this)
                        .withTitle(String.format(
                                "[￥%s] %s - Nestly互联网酒店",
                                priceText.getTag(), nameText.getText()))
                        .withText("Umeng Share")
                        .withMedia(image)
                        .withTargetUrl(AppConstants.SHARE_ROOM_URL + roomId + "&rentType=" + rentType)
                        .share();
                break;
            case R.id.view_sina_weibo:
                sharePopup.dismiss();
                // The price and name line goes into the share text rather than a title.
                new ShareAction(RoomDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(RoomDetailActivity.this)
                        .withText(String.format(
                                "[￥%s] %s - Nestly互联网酒店",
                                priceText.getTag(), nameText.getText()))
                        .withMedia(new UMImage(this, coverPath))
                        .withTargetUrl(AppConstants.SHARE_ROOM_URL + roomId + "&rentType=" + rentType)
                        .share();
                break;
            case R.id.view_qq_friends:
                sharePopup.dismiss();
                // Uses the room name as title and the address as text instead of the price line.
                new ShareAction(RoomDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(RoomDetailActivity.this)
                        .withTitle(nameText.getText().toString())
                        .withText(addressText.getText().toString())
                        .withMedia(new UMImage(this, coverPath))
                        .withTargetUrl(AppConstants.SHARE_ROOM_URL + roomId + "&rentType=" + rentType)
                        .share();
                break;
            case R.id.view_map:
                // Opens the map screen with the room coordinates, navigation pictures, traffic
                // list and finding from the last bind.
                startActivity(MapActivity.newIntent(this, nameText.getText().toString(),
                        addressText.getText().toString(), latitude, longitude, naviPics, trafficList, finding));
                break;
            case R.id.view_loading_failed:
                // Retry after a failed load: shows the loading dialog and requests the room again.
                showLoadingDialog();
                presenter.requestRoomDetail(roomId);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定数据到UI控件
     */
    private void bindRoomDetail(final RoomDetailInfo info, boolean firstLoading) {
        if (info.getBaseInfo() != null) {
            // The server rent type replaces the one from the Intent before any later step reads
            // it.
            rentType = info.getBaseInfo().getRentType();
        }
        finding = info.getFinding();

        if (rentType == 2) {
            longRentHintText.setVisibility(View.VISIBLE);
        } else {
            longRentHintText.setVisibility(View.GONE);
        }

        // The tag mirrors the shown price text because the share titles read the tag.
        if (priceFrom == null || TextUtils.isEmpty(priceFrom)) {
            if (info.getBaseInfo() != null) {
                priceText.setText(info.getBaseInfo().getPriceText());
                priceText.setTag(info.getBaseInfo().getPriceText());
            }
        } else {
            priceText.setText(priceFrom);
            priceText.setTag(priceFrom);
        }
        // Kept whole for the view-all dialog; the grid further down shows at most nine.
        serviceList = info.getProvServ();

        BaseInfo baseInfo = info.getBaseInfo();
        if (baseInfo != null) {
            houseType = baseInfo.getHouseType();
            areaText.setText(String.format("面积：%s平米", baseInfo.getArea()));
            if (baseInfo.getHouseType() == null) { //无视字段
                houseTypeText.setVisibility(View.GONE);
            } else {
                houseTypeText.setText(String.format("户型：%s", baseInfo.getHouseType()));
            }
            if (baseInfo.getRoomFloor() == null) { //无视字段
                floorText.setVisibility(View.GONE);
            } else {
                floorText.setText(String.format(Locale.US, "楼层：%s楼", baseInfo.getRoomFloor()));
            }
            roomNoText.setText(String.format("房号：%s", baseInfo.getCustRoomNo()));
            addressText.setText(String.format("详细地址：%s", baseInfo.getCustRoomAddr()));
            bedDescribeText.setText(baseInfo.getBedDescribe());
            liveCountText.setText(String.format(Locale.US, "%d人", baseInfo.getLiveCount()));
            titleText.setText(baseInfo.getCustRoomName());
            nameText.setText(baseInfo.getCustRoomName());
            if (firstLoading) {
                banner.setPages(info.getPictures());
            }

            // The coordinates must be set here, before initMap below builds the camera position
            // from roomLatLng.
            liveCount = baseInfo.getLiveCount();
            latitude = baseInfo.getLatitude();
            longitude = baseInfo.getLongitude();
            roomLatLng = new LatLng(latitude, longitude);
            collectCheckBox.setChecked(baseInfo.isCollected());
            // Both flags take the server value, so finish reports only favourite changes made
            // after the latest bind.
            collected = baseInfo.isCollected();
            initialCollected = collected;
        }

        LabelLayoutUtils.addLabels(this, labelLayout, info.getTag());
        LabelLayoutUtils.showImageStrip(this, tagsLayout, info.getIconArray());
        // The map is set up only on a first-loading bind, after roomLatLng has been set.
        if (firstLoading) {
            //房间位置地图
            initMap();
        }

        // A missing or empty remind list hides the whole section.
        if (info.getRemind() == null || info.getRemind().isEmpty()) {
            remindView.setVisibility(View.GONE);
        } else {
            remindView.setVisibility(View.VISIBLE);
            remindAdapter.setTexts(info.getRemind());
            remindAdapter.notifyDataSetChanged();
        }

        AdditionInfo addition = info.getAddition();
        // Without addition data both sections are hidden, and guideList, tagList and trafficList
        // keep their earlier values.
        if (addition == null) {
            checkinNoticeView.setVisibility(View.GONE);
            roomFeaturesView.setVisibility(View.GONE);
        } else {
            guideList = addition.getGuide();
            if (addition.getGuide() == null || addition.getGuide().isEmpty()) {
                checkinNoticeView.setVisibility(View.GONE);
            } else {
                checkinNoticeView.setVisibility(View.VISIBLE);
                // At most the first three guide lines show inline; guideList keeps all of them for
                // the detail dialog.
                if (addition.getGuide().size() > 3) {
                    guideAdapter.setTexts(addition.getGuide().subList(0, 3));
                } else {
                    guideAdapter.setTexts(addition.getGuide());
                }
                guideAdapter.notifyDataSetChanged();
            }

            tagList = addition.getTag();
            if (addition.getTag() == null || addition.getTag().isEmpty()) {
                roomFeaturesView.setVisibility(View.GONE);
            } else {
                roomFeaturesView.setVisibility(View.VISIBLE);
                // Same three-line limit for features, with tagList holding the full list.
                if (addition.getTag().size() > 3) {
                    tagAdapter.setTexts(addition.getTag().subList(0, 3));
                } else {
                    tagAdapter.setTexts(addition.getTag());
                }
                tagAdapter.notifyDataSetChanged();
            }
            trafficList = addition.getTraffic();
        }

		/*房间点评*/
        CommentInfo comment = info.getComment();
        if (comment == null) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);

            // The average score is shown only when all three grades are present; for example, room
            // 4.8, clean 4.5 and safety 4.2 sum to 13.5, and 13.5 / 3 = 4.5 is passed to
            // ClickUtils.formatDecimal with one decimal place.
            if (comment.getCleanGrade() != null && comment.getRoomGrade() != null
                    && comment.getSecurityGrade() != null) {
                cleanGrade = comment.getCleanGrade();
                roomGrade = comment.getRoomGrade();
                securityGrade = comment.getSecurityGrade();
                Log.v("分数2", cleanGrade + "=" + roomGrade);
                scoreText.setText(ClickUtils.formatDecimal((roomGrade + cleanGrade + securityGrade) / 3.0, 1));
            }
            // The count and the texts are set even when the grades are missing.
            commentsCount = comment.getCommentsCount();
            commentCountText.setText(String.format(Locale.US, "%d条点评", comment.getCommentsCount()));
            evaluationView.setVisibility(View.VISIBLE);
            roomCommentText.setText(comment.getRoomContent());
            cleanCommentText.setText(comment.getCleanContent());
            safeCommentText.setText(comment.getSecurityContent());
        }

        /*提供设施服务*/
        if (info.getProvServ() == null || info.getProvServ().isEmpty()) {
            facilitiesView.setVisibility(View.GONE);
        } else {
            facilitiesView.setVisibility(View.VISIBLE);
            // Only the first nine facilities go into the grid; serviceList keeps them all for the
            // view-all dialog.
            if (info.getProvServ().size() > 9) {
                facilityAdapter.setFacilities(info.getProvServ().subList(0, 9));
            } else {
                facilityAdapter.setFacilities(info.getProvServ());
            }

            facilityAdapter.notifyDataSetChanged();

        }

        if (info.getRoomStatus() != null && !info.getRoomStatus().isEmpty()) {
            // The first status entry's date becomes page 0's start, and a new pager adapter is
            // created so its pages read the refilled map.
            Date date = DateUtils2.parseDate(info.getRoomStatus().get(0).getCalendarDate());
            calendarBase.setTime(date);

            roomStatusMap.clear();
            for (CalendarItemInfo item : info.getRoomStatus()) {
                roomStatusMap.put(item.getCalendarDate(), item);
            }
            calendarAdapter = new CalendarPagerAdapter();
        }


        if (info.getPictures() != null && !info.getPictures().isEmpty()) {
            // The lookup relies on PictureInfo.equals matching this probe with cover set to 1;
            // when nothing matches, coverPath keeps its previous value and only an error is
            // logged.
            PictureInfo probe = new PictureInfo();
            probe.setCover(1);
            int pos = info.getPictures().indexOf(probe);
            if (pos != -1) {
                coverPath = info.getPictures().get(pos).getSmallFilePath();
            } else {
                Log.e(TAG, "No cover found!!");
            }
        }

        if (info.getNaviPic() != null && !info.getNaviPic().isEmpty()) {
            // Reuses the existing list when there is one, so the same object that earlier screens
            // received is cleared and refilled.
            if (naviPics != null) {
                naviPics.clear();
            } else {
                naviPics = new ArrayList<>();
            }

            for (PictureInfo item : info.getNaviPic()) {
                naviPics.add(item.getNaviFilePath());
            }
        }

        // Nearby rooms are skipped for rent type 2 and are set only on a first-loading bind.
        if (info.getNearRooms() != null && !info.getNearRooms().isEmpty() && rentType != 2) { //长租无视其他房间
            if (firstLoading) {
                nearRoomAdapter.setRooms(info.getNearRooms());
                nearRoomAdapter.notifyDataSetChanged();
            }
        }

        // Returns to the top except during a background refresh, so a refreshed bind does not jump
        // the page.
        if (!refreshing) {
            scrollView.smoothScrollTo(0, 0);
        }

        // Both the state views and the loading dialog are hidden once binding completes, whichever
        // path called it.
        hideStateViews();
        hideLoadingDialog();
    }

    /**
     * Sets the map view height to 0.66 of the display width; a 1080-pixel-wide display gives (int)
     * 712.8 = 712 pixels.
     */
    private void adjustBannerHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams params = mapView.getLayoutParams();
        params.height = (int) (display.getWidth() * 0.66);

        mapView.setLayoutParams(params);
    }

    /**
     * With no cache it shows the loading dialog and requests. A cache older than 15000 ms, or with
     * a negative age after a clock change, is shown at once with firstLoading false while a
     * background refresh starts: for example, an age of 20000 ms refreshes, while 5000 ms binds
     * the cache as first loading and makes no request.
     */
    private void loadRoomDetail() {
        RoomDetailCache cache = RoomCacheManager.getInstance().getCache(roomId);
        if (cache == null || cache.getRoomDetail() == null) { //当前无缓存,直接请求
            showLoadingDialog();
            presenter.requestRoomDetail(roomId);
        } else { //有缓存,显示缓存在刷新
            long interval = System.currentTimeMillis() - cache.getUpdateTime();
            if (interval > 15000 || interval < 0) {
                bindRoomDetail(cache.getRoomDetail(), false);
                refreshing = true;
                presenter.requestRoomDetail(roomId); //自动在后台刷新
            } else {
                bindRoomDetail(cache.getRoomDetail(), true);
            }
        }
    }

    /**
     * Also computes the scroll sizes and creates the presenter, so it must run before initViews
     * and loadRoomDetail; for example, a 1080-pixel-wide screen gives bannerHeight 1080 * 2 / 3.0
     * = 720.0.
     */
    private void readIntentExtras() {
        roomId = getIntent().getIntExtra("extra_room_id", 0);
        rentType = getIntent().getIntExtra("extra_rent_type", 1);
        rentStartDate = getIntent().getStringExtra("extra_rent_start_date");
        rentEndDate = getIntent().getStringExtra("extra_rent_end_date");
        titleBarHeight = ClickUtils.dp2px(this, 44.0F);
        bannerHeight = AppApplication.getInstance().getScreenWidth() * 2 / 3.0f;
        presenter = new RoomDetailPresenter(this);
        priceFrom = getIntent().getStringExtra("extra_room_price_from");
        fromLongRent = getIntent().getBooleanExtra("extra_room_from_long", false);
    }

    /**
     * The adapters must be attached here, before the first bind writes into them; the nearby-room
     * adapter is created but attached to no view in this method.
     */
    private void initViews() {
        findStateViews();
        noDataView.setVisibility(View.GONE);

        // Remind List
        remindAdapter = new TextListAdapter(0);
        remindList.setAdapter(remindAdapter);

        // Guide List
        guideAdapter = new TextListAdapter(1);
        checkinNoticeList.setAdapter(guideAdapter);

        // Room Features List
        tagAdapter = new TextListAdapter(1);
        roomFeaturesList.setAdapter(tagAdapter);

        // Room Facility GridView
        facilityAdapter = new FacilitiesAdapter2();
        facilitiesGrid.setAdapter(facilityAdapter);

        // Coverflow
        nearRoomAdapter = new CoverFlowAdapter();

        // ScrollView
        scrollView.setOnScrollChangeListener(this);
    }

    /**
     * 跳转到预订确认页,有租期时一并传入
     */
    private void startBooking() {
        // The stay dates go to booking only when both are non-empty; otherwise the dateless
        // overload is used with the current rent type.
        if (TextUtils.isEmpty(rentStartDate) || TextUtils.isEmpty(rentEndDate)) {
            startActivity(BookConfirmActivity.createIntent(RoomDetailActivity.this, roomId, coverPath,
                    nameText.getText().toString(), liveCount, houseType, rentType));
        } else {
            startActivity(BookConfirmActivity.createIntent(RoomDetailActivity.this, roomId, coverPath,
                    nameText.getText().toString(), liveCount, houseType, rentType, rentStartDate, rentEndDate));
        }
    }

    /**
     * The popup is inflated and injected once, which binds its share buttons to handleClick; a tap
     * on the popup's own background dismisses it, and the popup fills the screen and takes focus.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            View view = View.inflate(this, R.layout.pop_window_share, null);
            x.view().inject(this, view);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    sharePopup.dismiss();
                }
            });
            sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            sharePopup.setOutsideTouchable(true); //设置可允许在外点击消失
        }
        // Shown through VdsAgent.showAtLocation, anchored to rootView at the bottom centre.
        VdsAgent.showAtLocation(sharePopup, rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The null check on aMap limits setup to the first call, so later first-loading binds add no
     * second marker or click listener.
     */
    private void initMap() {
        //初始化地图，以便后续使用
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // ClickUtils.isFastClick filters rapid repeated taps so one tap opens a single
                    // map screen.
                    if (!ClickUtils.isFastClick()) {
                        startActivity(MapActivity.newIntent(RoomDetailActivity.this, nameText.getText().toString(),
                                addressText.getText().toString(), latitude, longitude, naviPics, trafficList, finding));
                    }
                }
            });
            configMap();
            // The camera starts at zoom 15 on the room with a marker; onMapLoaded re-centres it
            // once the map has loaded.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(roomLatLng, 15F, 0, 0));
            MarkerOptions options = MapUtils.createTargetRoomMarker(this, roomLatLng, "房间在这里");
            aMap.addMarker(options);
            aMap.moveCamera(update);

        }
    }

    /**
     * Registers this activity as the location source and map-loaded listener, shows the
     * my-location button, hides the compass and zoom controls, and turns off the my-location
     * layer.
     */
    private void configMap() {
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置定位的按钮
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);// 关闭定位图层
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    @Override
    public void onScrollChanged(int scrollY) {
        Log.d(TAG, "scrollY = " + scrollY);
        // With bannerHeight 720 and titleBarHeight 132 the fade starts at scrollY 720 - 264 = 456.
        // scrollY 500 gives offset 44 and alpha 44 / 132 ≈ 0.33; scrollY 600 gives offset 144,
        // which is at least 132, so the bar is opaque, the icons are selected and the divider
        // shows; scrollY 400 leaves everything transparent.
        float offset = Math.abs(scrollY) - (bannerHeight - titleBarHeight * 2);
        Log.d(TAG, "offset = " + offset);
        if (offset > 0) {
            if (offset < titleBarHeight) {  // 0 < offset < titleBarHeight
                float alpha = offset / titleBarHeight;
                titleBar.setAlpha(alpha);
                titleText.setAlpha(alpha);
                backButton.setSelected(false);
                collectCheckBox.setSelected(false);
                shareButton.setSelected(false);
                divider.setVisibility(View.GONE);
            } else { // offset >= titleBarHeight
                titleBar.setAlpha(1);
                titleText.setAlpha(1);
                backButton.setSelected(true);
                collectCheckBox.setSelected(true);
                shareButton.setSelected(true);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            titleBar.setAlpha(0);
            titleText.setAlpha(0);
            backButton.setSelected(false);
            collectCheckBox.setSelected(false);
            shareButton.setSelected(false);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the fresh result in RoomCacheManager, which loadRoomDetail reads on a later open,
     * then binds it as first loading.
     */
    @Override
    public void showRoomDetail(RoomDetailInfo roomDetailInfo) {
        RoomCacheManager.getInstance().putRoomDetail(roomId, roomDetailInfo);
        bindRoomDetail(roomDetailInfo, true);
    }

    @Override
    public void onGalleryNothingSelected(TimelineGalleryAdapterView<?> parent) {
    }

    @Override
    public void onItemClick(TimelineGalleryAdapterView<?> parent, View view, int position, long id) {
        // Opens another instance of this screen for the tapped nearby room, passing only its id
        // and the current rent type.
        startActivity(createIntent(this, nearRoomAdapter.getRoomAt(position).getRoomId(), rentType));
    }

    @Override
    public void showError(String errorMsg) {
        hideLoadingDialog();
        showMessage(errorMsg);
        showLoadingState();
    }

    @Override
    public void onDateSelected(Date date) {
    }

    @Override
    public void onRangeSelected(Date date, Date date1) {
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener locationListener) {
        this.locationChangedListener = locationListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationOption.setInterval(10*1000);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void onItemSelected(TimelineGalleryAdapterView<?> parent, View view, int position, long id) {
        nearRoomAdapter.getRoomAt(position);
    }

    @Override
    public void showFavoriteError(String errorMsg) {
        Log.e(TAG, "Collect failed, error = " + errorMsg);
        showMessage(errorMsg);
        collectCheckBox.setChecked(collected);
    }

    @Override
    public void onCheckInSelected(Date date) {
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void setFavorite(int status) {
        if (status == 1) {
            ClickUtils.showToast(this, R.string.collect_success);
            collectCheckBox.setChecked(true);
        } else {
            ClickUtils.showToast(this, R.string.collect_cancelled);
            collectCheckBox.setChecked(false);
        }
        collected = status == 1;
    }

    @Override
    public void finish() {
        if (collected != initialCollected) {
            Intent data = new Intent();
            data.putExtra("extra_room_id", roomId);
            data.putExtra("extra_collect_state", collected);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLoadingFinished() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0 && resultCode == Activity.RESULT_OK) { //This is callback from login activity
            if (AppApplication.getInstance().isLoggedIn() && AppApplication.getInstance().getEvaluateState() == 1 &&
                    !AppApplication.getInstance().isMainActivityAlive() && !AppApplication.getInstance().isEvaluateDialogShown()) {
                ApiRequests.waitEvaluate(261, 1, 20, new ResponseHandler(this.getContext()));
            }
        } else {
            UMShareAPI.get(RoomDetailActivity.this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Log.w(TAG, "Share Cancel!");
        showShortResToast(R.string.share_cancelled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_room_detail, null);
        setContentView(rootView);
        readIntentExtras();
        initViews();
        adjustBannerHeight();
        mapView.onCreate(savedInstanceState);

        loadRoomDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mapView.onDestroy();
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        showShortResToast(R.string.share_failed);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this,aMapLocation);
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                locationLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (cityCode == null && !TextUtils.isEmpty(aMapLocation.getCityCode())) {
                    cityCode = aMapLocation.getCityCode();
                }
            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("Amap Error = ", String.format(Locale.US, "定位失败,%d: %s!!", aMapLocation.getErrorCode(), aMapLocation.getErrorInfo()));

            }
        }
    }

    /**
     * 地图加载完成事件,目前需要移动地图中心点到房间
     */
    @Override
    public void onMapLoaded() {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(roomLatLng)); //移动中心点到房间位置
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int page) { //This method is called in main thread
        // Computes the month shown on the selected page by adding the page index to calendarBase.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendarBase.getTime());
        calendar.add(Calendar.MONTH, page);
        calendar.getTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        banner.stopTurning();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        showShortResToast(R.string.share_success);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        banner.startTurning(4000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Serves three month pages counted from calendarBase; every page reads the shared
     * roomStatusMap and reports selections to the activity.
     */
    public class CalendarPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(getBaseContext(), R.layout.view_room_detail_calendar_picker, null);
            CalendarPickerView calendarView = (CalendarPickerView) view.findViewById(R.id.calendar_view);
            calendarView.setDecorators(Arrays.asList(new CalendarCellDecorator[]{new com.taldevex.xbed.component.timessquare.SelectionCellDecorator()}));

            // Each page starts from calendarBase moved forward by its position in months.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendarBase.getTime());
            calendar.add(Calendar.MONTH, position);

            // Only page 0 keeps calendarBase's day; later pages start on the 1st. If calendarBase
            // is the 17th of month M, page 0 runs from the 17th of M to the 1st of M+1, and page 1
            // runs from the 1st of M+1 to the 1st of M+2.
            if (position != 0) {
                calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
            }
            Calendar nextCal = Calendar.getInstance();
            nextCal.setTime(calendar.getTime());
            nextCal.add(Calendar.MONTH, 1);
            nextCal.set(Calendar.DATE, nextCal.getActualMinimum(Calendar.DATE));
            // Range selection mode, with the room status items passed in for the cell display.
            calendarView.init(calendar.getTime(), nextCal.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE).withCalendarItems(roomStatusMap);
            calendarView.setOnDateSelectedListener(RoomDetailActivity.this);
            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the inflated view itself, so identity comparison matches it.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }
    }
}
