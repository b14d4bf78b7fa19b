/*
 * Shows one room's details and lets the user collect, share and book it. onCreate reads the room
 * id, rent type and optional list price from the Intent, then initView asks a RoomDetailPresenter
 * to fetch the details. The presenter answers through the RoomDetailView callbacks: showRoomDetail
 * fills the header and builds three tab fragments, and showRoomCount reports a collect toggle. The
 * scroll listener fades the title bar in over the cover image and hands the outer scroll view to
 * the active child fragment. finish returns the collected state to the caller only if it changed
 * while the screen was open.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.FragmentListAdapter;
import com.taldevex.xbed.bean.PictureInfo;
import com.taldevex.xbed.bean.RoomBaseInfo;
import com.taldevex.xbed.bean.RoomDetailInfos;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.component.CustomScrollView;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.contract.RoomDetailContract;
import com.taldevex.xbed.presenter2.RoomDetailPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.StatusBarUtil;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for pager paging, share-popup clicks, tab radio changes, share results,
 * outer scrolling and presenter callbacks. The radio group and the pager keep each other in step
 * through onCheckedChanged and onPageSelected.
 */
public class DetailOfRoomActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, UMShareListener, CustomScrollView.OnScrollChangeListener, RoomDetailContract.RoomDetailView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_room_title)
    TextView mTvRoomTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.sv_main)
    CustomScrollView mSvMain;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_collect)
    CheckBox mBtnCollect;
    @BindView(R.id.btn_book_now)
    Button mBtnBookNow;
    @BindView(R.id.rg_room_type)
    RadioGroup mRgRoomType;
    @BindView(R.id.room_type_introduce)
    RadioButton mRoomTypeIntroduce;
    @BindView(R.id.room_location_introduce)
    RadioButton mRoomLocationIntroduce;
    @BindView(R.id.custom_evaluation)
    RadioButton mCustomEvaluation;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.view_oval)
    View mViewOval;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.image_cover)
    ImageView mImageCover;

    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_business)
    TextView mTvBusiness;

    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.view_title)
    RelativeLayout mViewTitle;
    @BindView(R.id.loading_failed)
    FailedAndNoDataView mLoadingFailed;
    @BindView(R.id.img_label)
    ImageView mImgLabel;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.price_type)
    TextView mPriceType;
    @BindView(R.id.view_share)
    RelativeLayout mViewShare;
    @BindView(R.id.view_back)
    RelativeLayout mViewBack;
    @BindView(R.id.view_title_bar)
    View mViewTitleBar;

    /**
     * Request code for the login screen opened from the book button; onActivityResult continues to
     * booking only for this code and RESULT_OK.
     */
    private static final int REQUEST_LOGIN = 1003;
    /**
     * Stays empty until showRoomDetail finds at least one picture, so sharing before then uses an
     * empty image path.
     */
    private String sharePicPath = "";
    private PopupWindow sharePopup;
    /**
     * Assigned only in showRoomDetail on Lollipop and later; onScrollChanged checks it for null
     * before lightening the status bar.
     */
    private RelativeLayout.LayoutParams titleLayoutParams;
    /**
     * True while the status bar has been switched to white by scrolling past the cover; lets
     * onScrollChanged change the bar only on a state change.
     */
    private boolean statusBarLight;
    private int statusBarHeight;
    private int titleBarHeight = 0;

    private boolean collected;
    /**
     * Cover image height in pixels (210dp), set in initView; used both for the title fade
     * threshold and for sizing the ViewPager.
     */
    private float coverHeight = 0;
    private int roomId;
    private int rentType;
    private int priceFrom;
    private String priceType;
    private boolean fromAddress;
    private String coverPath, custRoomName, houseType;
    private int liveCount;
    private List<Fragment> fragments = new ArrayList<>();
    private List<PictureInfo> pictures;
    private RoomDetailIntroduceFragment introduceFragment;
    private StoreRoomDetailLocationFragment locationFragment;
    private StoreRoomDetailEvaluationFragment evaluationFragment;

    /**
     * Together with scrollUnbound, records whether the active child fragment currently holds
     * mSvMain as its parent scroll view. The two are always set as opposites, so binding and
     * unbinding each happen once per crossing of the threshold.
     */
    private boolean scrollBound;
    private boolean scrollUnbound = true;
    /**
     * Collected state as first reported by the server; finish compares against it to decide
     * whether to return a result.
     */
    private boolean initialCollected;
    //当前presenter实例
    private RoomDetailPresenter presenter;

    /**
     * Builds a launch Intent with only room id and rent type, so no list price is shown until the
     * details arrive.
     */
    public static Intent createIntent(Context context, int roomId, int rentType) {
        Intent intent = new Intent(context, DetailOfRoomActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }

    /**
     * priceFrom is in hundredths of the currency unit; when nonzero and priceType is non-empty,
     * initView shows it at once and showRoomDetail leaves the price alone.
     */
    public static Intent createIntentWithPrice(Context context, int roomId, int priceFrom, String priceType, int rentType) {
        Intent intent = new Intent(context, DetailOfRoomActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_room_price_from", priceFrom);
        intent.putExtra("extra_room_price_type", priceType);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }

    /**
     * With fromAddress true the pager opens on the location tab once the fragments are built.
     */
    public static Intent createIntentFromAddress(Context context, int roomId, int rentType, boolean fromAddress) {
        Intent intent = new Intent(context, DetailOfRoomActivity.class);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_rent_type", rentType);
        intent.putExtra("extra_from_address", fromAddress);
        return intent;
    }

    /**
     * Missing extras fall back to room id 0, rent type 1, price 0, null price type and fromAddress
     * false.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            roomId = intent.getIntExtra("extra_room_id", 0);
            rentType = intent.getIntExtra("extra_rent_type", 1);
            priceFrom = intent.getIntExtra("extra_room_price_from", 0);
            priceType = intent.getStringExtra("extra_room_price_type");
            fromAddress = intent.getBooleanExtra("extra_from_address", false);
        }
    }

    /**
     * Must run after ButterKnife.bind and readIntentExtras, since it uses the bound views and
     * roomId/rentType.
     */
    private void initView() {
        mSvMain.setOnScrollChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mRgRoomType.setOnCheckedChangeListener(this);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // Title bar height in pixels; onScrollChanged uses it as the width of the fade band and
        // subtracts it twice from coverHeight to find where the fade starts.
        titleBarHeight = ClickUtils.dpToPx(this, 44.0F);
        coverHeight = ClickUtils.dpToPx(this, 210.0F);
        //实例化presenter
        presenter = new RoomDetailPresenter();
        presenter.attachView(this);
        // The loading dialog stays up until showRoomDetail hides it.
        showLoadingDialog();
        presenter.fetchRoomDetail(roomId, rentType);
        if (priceFrom != 0 && !TextUtils.isEmpty(priceType)) {
            // The stored price is divided by 100, so 12345 becomes 123.45 before formatting with
            // the currency sign.
            mPrice.setText(String.valueOf("￥" + AppConstants.twoDecimalFormat.format((float) priceFrom / 100)));
            mPriceType.setText(priceType);
        }
    }

    private void showSharePopup() {
        // The popup is built once and reused; its root view and cancel button dismiss it, and each
        // platform row routes to onClick.
        if (sharePopup == null) {
            View popView = View.inflate(DetailOfRoomActivity.this, R.layout.pop_window_share, null);
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    sharePopup.dismiss();
                }
            });
            popView.findViewById(R.id.view_weixin_friends).setOnClickListener(this);
            popView.findViewById(R.id.view_weixin_circle).setOnClickListener(this);
            popView.findViewById(R.id.view_sina_weibo).setOnClickListener(this);
            popView.findViewById(R.id.view_qq_friends).setOnClickListener(this);
            popView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            // Full-screen and focusable, so a tap anywhere on the backdrop reaches the root view's
            // dismiss listener.
            sharePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            sharePopup.setBackgroundDrawable(new BitmapDrawable());
            sharePopup.setOutsideTouchable(true);
            sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        PopupWindow popup = sharePopup;
        View parent = findViewById(android.R.id.content);
        if (popup instanceof PopupWindow) {
            VdsAgent.showAtLocation(popup, parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            popup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Drives the title bar from the outer scroll offset. Example at 3x density: cover 630px, title
     * 132px, so the fade starts at y = 630 - 264 = 366. At y = 400, scrollHeight is 34 and alpha
     * is 34/132 ≈ 0.26. From y = 498 on the bar is opaque and the view snaps to 498.
     */
    @Override
    public void onScrollChanged(int y) {
        float scrollY = Math.abs(y);
        float scrollHeight = scrollY - (coverHeight - titleBarHeight * 2);
        if (scrollHeight > 0) {
            if (scrollHeight < titleBarHeight) {
                float alpha = scrollHeight / titleBarHeight * 1.0f;
                // Inside the fade band the child fragment is released from the outer scroll view,
                // but only for tabs 0 and 2; the location tab is never bound.
                if (scrollBound && !scrollUnbound) {
                    if (mViewPager.getCurrentItem() == 0) {
                        introduceFragment.setParentScrollView((ScrollView) null);
                        scrollBound = false;
                        scrollUnbound = true;
                    } else if (mViewPager.getCurrentItem() == 2) {
                        evaluationFragment.setParentScrollView((ScrollView) null);
                        scrollBound = false;
                        scrollUnbound = true;
                    }
                }
                // Switches the status bar to white once per crossing; needs titleLayoutParams, so
                // it does nothing before details have loaded.
                if (!statusBarLight && titleLayoutParams != null) {
                    statusBarLight = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        StatusBarUtil.setStatusBarColor(DetailOfRoomActivity.this, getResources().getColor(R.color.white));
                    }
                }
                mViewTitleBar.setAlpha(alpha);
                mTvRoomTitle.setAlpha(alpha);
                mIvBack.setSelected(false);
                mIvShare.setSelected(false);
                mDivider.setVisibility(View.GONE);
            } else {
                // Past the band the active intro or evaluation fragment gets mSvMain as its parent
                // scroll view, and the flags flip so this runs once until the view scrolls back.
                if (!scrollBound && scrollUnbound) {
                    if (mViewPager.getCurrentItem() == 0) {
                        introduceFragment.setParentScrollView(mSvMain);
                        scrollBound = true;
                        scrollUnbound = false;
                    } else if (mViewPager.getCurrentItem() == 2) {
                        evaluationFragment.setParentScrollView(mSvMain);
                        scrollBound = true;
                        scrollUnbound = false;
                    }
                }
                mViewTitleBar.setAlpha(1f);
                mTvRoomTitle.setAlpha(1f);
                mIvBack.setSelected(true);
                mIvShare.setSelected(true);
                mDivider.setVisibility(View.VISIBLE);
                // Snaps to cover height minus one title bar (498px in the example above), which is
                // exactly where scrollHeight equals titleBarHeight, keeping the tabs just under
                // the opaque bar.
                mSvMain.smoothScrollTo(0, (int) Math.ceil(coverHeight - titleBarHeight));
            }
        } else {
            // Back above the threshold, the status bar returns to transparent and the title keeps
            // its status-bar-height top margin.
            if (statusBarLight) {
                statusBarLight = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    titleLayoutParams.topMargin = statusBarHeight;
                    mViewTitle.setLayoutParams(titleLayoutParams);
                    StatusBarUtil.makeStatusBarTransparent(DetailOfRoomActivity.this);
                }
            }
            mViewTitleBar.setAlpha(0);
            mTvRoomTitle.setAlpha(0);
            mIvBack.setSelected(false);
            mIvShare.setSelected(false);
            mDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The first picture, if any, serves as cover, share image and booking thumbnail. With none,
     * the default cover stays.
     */
    @Override
    public void showRoomDetail(RoomDetailInfos roomDetails) {
        // Hides both the loading dialog and the failed view, since this also runs after a retry
        // from the failed view.
        hideLoadingDialog();
        mLoadingFailed.hideView();
        RoomBaseInfo baseInfo = roomDetails.getBaseInfo();
        // On Lollipop and later the content draws under a transparent status bar, so the title is
        // pushed down by the status bar height. These params are kept for onScrollChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.makeStatusBarTransparent(this);
            titleLayoutParams = (RelativeLayout.LayoutParams) mViewTitle.getLayoutParams();
            titleLayoutParams.topMargin = statusBarHeight;
            mViewTitle.setLayoutParams(titleLayoutParams);
        }
        // A price passed in the Intent wins; otherwise the nightly price is used, then the monthly
        // price, each with its own suffix, and with neither a no-price text is shown.
        if (priceFrom == 0 || TextUtils.isEmpty(priceType)) {
            if (roomDetails.getBaseInfo().getPrice() != null) {
                mPrice.setText(String.valueOf("￥" + AppConstants.twoDecimalFormat.format((float) baseInfo.getPrice() / 100)));
                mPriceType.setText("起/晚");
            } else if (roomDetails.getBaseInfo().getMonthPrice() != null) {
                mPrice.setText(String.valueOf("￥" + AppConstants.twoDecimalFormat.format((float) baseInfo.getMonthPrice() / 100)));
                mPriceType.setText("起/月");
            } else {
                mPrice.setText("暂无价格");
            }
        }
        // The checkbox and the collected field start from the server value, and initialCollected
        // fixes the baseline that finish compares against.
        collected = roomDetails.getBaseInfo().isCollected();
        initialCollected = collected;
        mBtnCollect.setChecked(roomDetails.getBaseInfo().isCollected());
        pictures = roomDetails.getBaseInfo().getPictures();
        custRoomName = baseInfo.getCustRoomName();

        liveCount = roomDetails.getRoomDetail().getLiveCount();
        houseType = String.valueOf(roomDetails.getRoomDetail().getHouseType());

        if (pictures != null && !pictures.isEmpty()) {
            coverPath = pictures.get(0).getFilePath();
            sharePicPath = coverPath;
            ImageLoader2.load(this, R.drawable.pic_xbed, coverPath, mImageCover);
        }
        ImageLoader2.loadIcon(this, mImgLabel, baseInfo.getIcon());
        mTvStoreName.setText(roomDetails.getBaseInfo().getCustRoomName());
        mTvArea.setText("#" + baseInfo.getDistrict());
        mTvBusiness.setText("#" + baseInfo.getTradingArea());
        mTvLocation.setText(baseInfo.getCustRoomAddr());
        // The bottom bar's screen position is read now, before the posted layout pass, and reused
        // inside the Runnable.
        final int[] location = new int[2];
        mRlBottom.getLocationOnScreen(location);
        final int y = location[1];
        final int[] location1 = new int[2];
        // Posted so the radio group has been laid out and reports its real screen position. The
        // fragments are also built here, so the adapter exists only after this runs.
        mRgRoomType.post(new Runnable() {
            @Override
            public void run() {
                mRgRoomType.getLocationOnScreen(location1);
                int y1 = location1[1];
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
                // The oval header height scales with screen width at a 98/750 ratio, e.g. 1080px
                // wide gives 141px.
                int viewOvalHeight = (int) (ClickUtils.getScreenWidth(AppApplication.getInstance()) * 98 / 750.0F);
                // Pager height is the gap from the tab strip to the bottom bar, minus the oval and
                // the status bar, plus one cover height. The extra cover height lets the pager
                // fill the screen once the cover has scrolled away.
                int viewPagerHeight = (int) (y - y1 - viewOvalHeight - statusBarHeight + coverHeight);
                params.height = viewPagerHeight;
                mViewPager.setLayoutParams(params);

                introduceFragment = new RoomDetailIntroduceFragment();
                Bundle introBundle = new Bundle();
                introBundle.putSerializable("extra_room_tips", roomDetails.getTips());
                introBundle.putSerializable("EXTRA_ROOM_Detail", roomDetails.getRoomDetail());
                if (roomDetails.getNearRooms() != null && roomDetails.getNearRooms().size() > 0)
                    introBundle.putSerializable("extra_room_nears", (Serializable) roomDetails.getNearRooms());
                introBundle.putSerializable("extra_room_provide_server", roomDetails.getProvideServer());

                introduceFragment.setArguments(introBundle);

                locationFragment = new StoreRoomDetailLocationFragment();
                Bundle locationBundle = new Bundle();
                locationBundle.putSerializable("extra_room_loaction", roomDetails.getPosition());
                locationBundle.putBoolean("extra_is_store_room", false);
                locationFragment.setArguments(locationBundle);

                evaluationFragment = new StoreRoomDetailEvaluationFragment();
                Bundle evaluationBundle = new Bundle();
                evaluationBundle.putSerializable("extra_room_commont", roomDetails.getComment());
                evaluationBundle.putInt("extra_room_store_type", 1);
                evaluationBundle.putInt("extra_room_id", roomId);
                evaluationFragment.setArguments(evaluationBundle);

                // Cleared first so a second showRoomDetail call, such as after a retry, does not
                // stack extra fragments. Order fixes the tab indices 0 intro, 1 location and 2
                // evaluation, which onCheckedChanged, onPageSelected and onScrollChanged rely on.
                fragments.clear();
                fragments.add(introduceFragment);
                fragments.add(locationFragment);
                fragments.add(evaluationFragment);

                // With three pages and a limit of 3, all fragments stay alive while switching
                // tabs.
                mViewPager.setOffscreenPageLimit(3);
                FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setAdapter(fragmentAdapter);
                if (fromAddress) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * count 1 means the room is now collected; any other value is treated as not collected, and
     * the toast and checkbox follow.
     */
    @Override
    public void showRoomCount(int count) {
        if (count == 1) {
            ClickUtils.showToast(this, R.string.collect_success);
            mBtnCollect.setChecked(true);
        } else {
            ClickUtils.showToast(this, R.string.collect_cancelled);
            mBtnCollect.setChecked(false);
        }
        this.collected = count == 1;
    }

    /**
     * Counts below 100000 are shown as is; anything larger is capped and shown as 99999 with a
     * plus sign.
     */
    public void setEvaluationCount(int evaluationCount) {
        if (evaluationCount < 100000) {
            mCustomEvaluation.setText(getString(R.string.custom_evaluation) + String.format("（%d条）", evaluationCount));
        } else {
            mCustomEvaluation.setText(getString(R.string.custom_evaluation) + String.format("（%d+条）", 99999));
        }
    }

    /**
     * Sets RESULT_OK with the room id and new state only when the collected state changed, so
     * callers can update their lists without refetching.
     */
    @Override
    public void finish() {
        if (collected != initialCollected) {
            Intent dataIntent = new Intent();
            dataIntent.putExtra("extra_room_id", roomId);
            dataIntent.putExtra("extra_collect_state", collected);
            setResult(Activity.RESULT_OK, dataIntent);
        }
        super.finish();
    }

    //获取activity
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // Shows the failed view, which is clickable and refetches the details through
        // onViewClicked.
        mLoadingFailed.showFailed();
    }

    /**
     * The CheckBox toggles itself on tap before the server answers; this puts it back to the last
     * confirmed collected state.
     */
    @Override
    public void hideLoading() {
        mBtnCollect.setChecked(this.collected);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    // After a successful login, a wait-evaluate request is sent only when the user
                    // is logged in, the evaluate state is 1, no upgrade is pending and the
                    // evaluate dialog has not yet been shown. Booking then starts either way.
                    if (AppApplication.getInstance().isLoggedIn()
                            && AppApplication.getInstance().getEvaluateState() == 1
                            && !AppApplication.getInstance().isUpgradePending()
                            && !AppApplication.getInstance().isEvaluateDialogShown()) {
                        ApiRequests.waitEvaluate(261, 1, 20, new ResponseHandler(getContext()));
                    }
                    startActivity(BookConfirmActivity.createIntent(this, roomId, coverPath, custRoomName, liveCount, houseType, rentType));
                }
                break;
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        VdsAgent.onCheckedChanged(this, radioGroup, id);
        // Selecting a tab moves the pager; onPageSelected then checks the same radio button, which
        // does not fire this listener again because it is already checked.
        switch (id) {
            case R.id.room_type_introduce:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.room_location_introduce:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.custom_evaluation:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each platform row dismisses the popup first, then shares the store name, cover image and
        // a link built from roomId and rentType.
        switch (view.getId()) {
            case R.id.btn_cancel:
                sharePopup.dismiss();
                break;
            case R.id.view_weixin_friends:
                sharePopup.dismiss();
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(this).withTitle(getString(R.string.share_text))
                        .withText(mTvStoreName.getText().toString()).withMedia(new UMImage(this, sharePicPath))
                        .withTargetUrl(AppConstants.SHARE_ROOM_URL + "roomId=" + roomId + "&rentType=" + rentType)
                        .share();
                break;
            case R.id.view_weixin_circle:
                sharePopup.dismiss();
                UMImage image = new UMImage(this, sharePicPath);
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(this).withTitle(getString(R.string.share_text))
                        .withText(mTvStoreName.getText().toString()).withMedia(image)
                        .withTargetUrl(AppConstants.SHARE_ROOM_URL + "roomId=" + roomId + "&rentType=" + rentType)
                        .share();
                break;
            case R.id.view_sina_weibo:
                sharePopup.dismiss();
                // This platform takes the share text as the body and sends no separate title or
                // store name.
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(this).withText(getString(R.string.share_text))
                        .withMedia(new UMImage(this, sharePicPath))
                        .withTargetUrl(AppConstants.SHARE_ROOM_URL + "roomId=" + roomId + "&rentType=" + rentType)
                        .share();
                break;
            case R.id.view_qq_friends:
                sharePopup.dismiss();
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(this)
                        .withTitle(getString(R.string.share_text))
                        .withText(mTvStoreName.getText().toString())
                        .withMedia(new UMImage(this, sharePicPath))
                        .withTargetUrl(AppConstants.SHARE_ROOM_URL + "roomId=" + roomId + "&rentType=" + rentType)
                        .share();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_room);
        ButterKnife.bind(this);
        // Extras must be read before initView, which immediately fetches with roomId and rentType.
        readIntentExtras(getIntent());
        initView();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and disposed so that late responses do not call back into a
        // destroyed activity.
        super.onDestroy();
        presenter.detachView();//解除绑定View
        presenter.dispose();//释放资源
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the radio group in step with swipes.
        switch (position) {
            case 0:
                mRoomTypeIntroduce.setChecked(true);
                break;
            case 1:
                mRoomLocationIntroduce.setChecked(true);
                break;
            case 2:
                mCustomEvaluation.setChecked(true);
                // Going to the evaluation tab marks the scroll as unbound, so onScrollChanged
                // binds the evaluation fragment the next time the view is past the fade band.
                scrollBound = false;
                scrollUnbound = true;
                break;
        }
    }

    @OnClick({R.id.btn_book_now, R.id.view_back, R.id.image_cover, R.id.tv_room_title,
            R.id.view_share, R.id.btn_collect,R.id.loading_failed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_book_now:
                // Rent type 3 lets the user choose in a dialog: cancel_tv books with rent type 1
                // and confirm_tv with rent type 2. Other rent types book directly when logged in,
                // or go through login first.
                if(rentType == 3){
                    DialogHelper.showRentTypeDialog(this, null, new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment dialog, View view, View contentView) {
                            switch (view.getId()){
                                case R.id.cancel_tv:
                                    startActivity(BookConfirmActivity.createIntent(DetailOfRoomActivity.this, roomId, coverPath, custRoomName, liveCount, houseType, 1));
                                    break;
                                case R.id.confirm_tv:
                                    startActivity(BookConfirmActivity.createIntent(DetailOfRoomActivity.this, roomId, coverPath, custRoomName, liveCount, houseType, 2));
                                    break;
                            }
                        }
                    });
                }else{
                    if (AppApplication.getInstance().isLoggedIn()) {
                        startActivity(BookConfirmActivity.createIntent(this, roomId, coverPath, custRoomName, liveCount, houseType, rentType));
                    } else {
                        // Login is started for a result; onActivityResult opens booking after
                        // RESULT_OK.
                        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
                    }
                }
                break;
            case R.id.image_cover:
                // Opens the picture viewer at index 0 with the list from the last loaded details,
                // which is null before they arrive.
                DialogHelper.showRoomDetailDialog(this, 0, (ArrayList<PictureInfo>) pictures);
                break;
            case R.id.view_back:
                finish();
                break;
            case R.id.tv_room_title:
                // Tapping the title scrolls back to the top, which brings the transparent-title
                // state back through onScrollChanged.
                mSvMain.smoothScrollTo(0, 0);
                break;
            case R.id.view_share:
                showSharePopup();
                break;
            case R.id.btn_collect:
                if (AppApplication.getInstance().isLoggedIn()) {
                    // Sends 2 to remove an existing collection and 1 to add one; showRoomCount or
                    // hideLoading then settles the checkbox.
                    presenter.fetchRoomCount(roomId, collected ? 2 : 1, rentType);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.loading_failed:
                // Retry from the failed view repeats the first fetch and shows the loading dialog
                // again.
                showLoadingDialog();
                presenter.fetchRoomDetail(roomId,rentType);
                break;
        }
    }
}
