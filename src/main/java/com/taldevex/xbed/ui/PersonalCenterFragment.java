/*
 * Shows the personal-center tab: it builds its whole view in onCreate, fills the header from
 * values cached on AppApplication, and asks LodgerPresenter for home-page data whenever the tab is
 * visible and the user is logged in. The presenter answers through the LodgerEditView callbacks.
 * showLodger copies the lodger fields into AppApplication and redraws the header, and updateCounts
 * shows the xdollar balance. A head-image change runs from the image selector through
 * onActivityResult, then the upload, then presenter.updateHeadImage, and ends in showEmpty. A
 * receiver registered in initData and removed in onDestroy flags an invalid token so that onResume
 * redraws the header.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.LodgerInfo;
import com.taldevex.xbed.bean.UploadPhotoResponse;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.presenter.LodgerPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.BitmapUtil;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.ImageSelectorLauncher;
import com.taldevex.xbed.utils.ImageUploader;
import com.taldevex.xbed.utils.StringUtil;
import com.taldevex.xbed.view.LodgerEditView;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class PersonalCenterFragment extends BaseFragment implements LodgerEditView {

  private static final String TAG = PersonalCenterFragment.class.getSimpleName();
  /**
   * Request code for the image selector, matched in onActivityResult; it must stay distinct from
   * the codes 0 to 4 that this fragment's other launches use.
   */
  public static final int REQUEST_CODE_PICK_PHOTO = 256;
  /**
   * Inflated once in onCreate and returned as-is by onCreateView, so every view creation hands
   * back this same instance.
   */
  private View rootView;
  /**
   * The host activity, captured in onCreate; the login branch of onActivityResult casts it to
   * Activity.
   */
  private Context context;
  private LodgerPresenter presenter;

  @ViewInject(R.id.iv_head_image)
  private ImageView headImage;
  @ViewInject(R.id.tv_lodger_name)
  private TextView lodgerNameText;
  @ViewInject(R.id.tv_version)
  private TextView versionText;
  @ViewInject(R.id.tv_xdollar)
  private TextView xdollarText;
  @ViewInject(R.id.tv_service_phone)
  private TextView servicePhoneText;


  /**
   * Set when the upload reports a URL, and written to AppApplication only in showEmpty, after the
   * presenter confirms the update.
   */
  private String uploadedHeadUrl;
  /**
   * Set by the receiver and checked and cleared in onResume, so the header is redrawn once per
   * invalid-token broadcast.
   */
  private boolean tokenInvalid;
  private BroadcastReceiver invalidTokenReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The filter in initData registers only this action, but the check keeps the flag from being
      // set by anything else delivered here.
      if ("com.taldevex.action.INVALID_TOKEN".equals(intent.getAction())) {
        tokenInvalid = true;
      }
    }
  };

  /**
   * Entries that need a logged-in user check isLoggedIn first. Otherwise they open login with
   * request code 0, so a successful login refreshes the header in onActivityResult.
   */
  @Event({
          R.id.view_coupon,
          R.id.view_xdollar,
          R.id.view_my_favorite,
          R.id.view_frequently_question,
          R.id.view_ID_authentication,
          R.id.view_customer_hotline,
          R.id.view_invoice,
          R.id.btn_settings,
          R.id.btn_login,
          R.id.iv_head_image,
          R.id.tv_lodger_name
  })
  private void onClick(View v) {
    switch (v.getId()) {
      case R.id.view_coupon:// 优惠券
        if (AppApplication.getInstance().isLoggedIn()) {
          // Request code 4 has no case in onActivityResult, so coming back from coupons changes
          // nothing on this screen.
          startActivityForResult(new Intent(context, CouponActivity.class), 4);
        } else {
          startActivityForResult(new Intent(context, LoginActivity.class), 0);
        }
        break;
      case R.id.view_xdollar:
        if (AppApplication.getInstance().isLoggedIn()) {
          startActivity(new Intent(context, XdollarMainActivity.class));
        } else {
          startActivityForResult(new Intent(context, LoginActivity.class), 0);
        }
        break;
      case R.id.view_my_favorite:// 我的收藏
        if (AppApplication.getInstance().isLoggedIn()) {
          startActivity(new Intent(context, FavoriteActivity.class));
        } else {
          startActivityForResult(new Intent(context, LoginActivity.class), 0);
        }
        break;
      case R.id.view_invoice:// 发票
        if (AppApplication.getInstance().isLoggedIn()) {
          startActivity(new Intent(context, SelectOrderActivity.class));
        } else {
          startActivityForResult(new Intent(context, LoginActivity.class), 0);
        }
        break;
      case R.id.view_frequently_question:
          // The FAQ page opens with no login check, unlike most entries in this switch.
          ClickUtils.openUrl(context, AppConstants.FAQ_URL);
          Log.v("网址",AppConstants.FAQ_URL);
        break;
      case R.id.view_ID_authentication:// 实名验证
        if (AppApplication.getInstance().isLoggedIn()) {
          startActivity(new Intent(context, IDAuthenticationMainActivity.class));
        } else {
          startActivityForResult(new Intent(context, LoginActivity.class), 0);
        }
        break;
      case R.id.view_customer_hotline:// 客服热线
        DialogHelper.showCallHotlineDialog(context);
        break;
      case R.id.btn_settings:// 设置
        // Code 3 makes a RESULT_OK return from settings redraw the header, so a login state
        // changed there shows up here.
        startActivityForResult(new Intent(context, SettingsActivity.class), 3);
        break;
      case R.id.btn_login:// 登陆
        // The login button opens login whatever the current state; a successful result goes to
        // case 0 of onActivityResult.
        startActivityForResult(new Intent(context, LoginActivity.class), 0);
        break;
      case R.id.iv_head_image:
      case R.id.tv_lodger_name:
        if (AppApplication.getInstance().isLoggedIn()) {
          // Both the avatar and the name open the image selector; the chosen image comes back
          // under REQUEST_CODE_PICK_PHOTO.
          ImageSelectorLauncher.openImageSelector(PersonalCenterFragment.this, 1, 2, true, true, true, REQUEST_CODE_PICK_PHOTO);
        } else {
          startActivityForResult(new Intent(context, LoginActivity.class), 0);
        }
        break;
    }
  }

  /**
   * Called from onCreate and from each setUserVisibleHint. It requests only when the tab is
   * visible and a user is logged in. The presenter check covers a visibility call that arrives
   * before onCreate has run initData.
   */
  private void loadUserInfo() {
    if (getUserVisibleHint() && AppApplication.getInstance().isLoggedIn()) {
      if (presenter != null) {
        presenter.loadHomePageInfo();   //已登录，请求列表
      }
    }
  }

  private void initData() {
    // The view fields are filled by the injection in onCreate, which must run before this method.
    servicePhoneText.setText(AppApplication.getInstance().getServiceTelephone());
    updateLodgerView();
    presenter = new LodgerPresenter(this);

    IntentFilter filter = new IntentFilter();
    filter.addAction("com.taldevex.action.INVALID_TOKEN");
    // Registered on the activity context; onDestroy unregisters the same receiver from that
    // context.
    context.registerReceiver(invalidTokenReceiver, filter);
  }

  /**
   * Logged in, the name line shows the stored phone number and the cached head-image URL.
   * Otherwise it shows a fixed text and the default head drawable. Both branches make the line
   * visible.
   */
  private void updateLodgerView() {
    if (AppApplication.getInstance().isLoggedIn()) {
      lodgerNameText.setVisibility(View.VISIBLE);
      lodgerNameText.setText(AppApplication.getInstance().getPhone());
      ImageLoader.getInstance().displayImage(AppApplication.getInstance().getHeadImage(),
              headImage, AppApplication.getInstance().getHeadImageOptions());
    } else {
      lodgerNameText.setVisibility(View.VISIBLE);
      lodgerNameText.setText("未登录");
      headImage.setImageResource(R.drawable.pic_xbed_default_head);
    }
  }

  @Override
  public void showEmpty() {
    hideLoadingDialog();
    // Only now is the new URL saved, so a failed server update leaves the cached head image
    // unchanged.
    AppApplication.getInstance().setHeadImage(uploadedHeadUrl);
    ClickUtils.showToast(context, R.string.upload_success);
  }

  @Override
  public void updateCounts(int value, int couponCount) {
    // The value arrives in hundredths and is divided by 100.0 before formatting; for example,
    // 12345 is passed to noDecimalFormat as 123.45. couponCount is not shown.
    xdollarText.setText(AppConstants.noDecimalFormat.format(value / 100.0));
  }

  @Override
  public void showLodger(LodgerInfo lodgerInfo) {
    AppApplication.getInstance().setRealName(lodgerInfo.getName());
    AppApplication.getInstance().setIdCardNo(lodgerInfo.getIdNo());
    AppApplication.getInstance().setHeadImage(lodgerInfo.getHeadImg());
    AppApplication.getInstance().setFaceRecognitionPassed(lodgerInfo.isFaceRecognition());
    AppApplication.getInstance().setXdollarValue(lodgerInfo.getXdollarValue());
    AppApplication.getInstance().setCouponActivityCount(lodgerInfo.getCouponActivityCount());
    AppApplication.getInstance().setIdVerifyState(lodgerInfo.getState());
    // The AppApplication values are set before the redraw because updateLodgerView reads the head
    // image from there.
    updateLodgerView();
  }

  @Override
  public void showError(String message) {
    Log.e(TAG, "onGetWalletFailed error = " + message);
  }

  @Override
  public void showSaveError(String message) {
    // Closes the loading dialog first so the message dialog is not left behind it.
    hideLoadingDialog();
    DialogHelper.showConfirmMessageDialog(context, message);
  }

  @Override
  public void showDeleteError(String message) {
    Log.e(TAG, "GetLoginUserInfoFailed, error = " + message);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed result from any launch leaves the screen as it is.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_PICK_PHOTO:
          // The selector returns file paths under "outputList"; only the first one is used.
          ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
          if (pathList != null && !pathList.isEmpty()) {
            Bitmap userPhoto = BitmapUtil.decodeFileScaled(pathList.get(0));
            // The decoded bitmap is shown at once as a preview, before the upload finishes.
            headImage.setImageBitmap(userPhoto);

            // The dialog stays up until showEmpty, showSaveError or the failure branch below
            // closes it.
            showLoadingDialog();
            ImageUploader.uploadImage(context, userPhoto, new UpCompletionHandler() {
              @Override
              public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
                Log.i("qiniu", key + ",\r\n " + responseInfo + ",\r\n " + jsonObject);
                // a failed upload delivers no response body
                UploadPhotoResponse uploadPhotoResponse = jsonObject == null ? null
                        : JSON.parseObject(jsonObject.toString(), UploadPhotoResponse.class);
                // Success needs a parsed body, a non-null materialBase and a response field equal
                // to "success"; anything else goes to the error dialog.
                if (uploadPhotoResponse != null && uploadPhotoResponse.getMaterialBase() != null && uploadPhotoResponse.getResponse().equals("success")) {
                  uploadedHeadUrl = uploadPhotoResponse.getMaterialBase().getUrl();
                  // The presenter reports the outcome through showEmpty or showSaveError, which
                  // close the dialog.
                  presenter.updateHeadImage(uploadedHeadUrl);
                } else {
                  hideLoadingDialog();
                  DialogHelper.showConfirmMessageDialog(context, "身份证照片上传失败");
                }
              }
            });
          }
          break;
        // After login: redraw the header, register the push client id if the push SDK has one yet,
        // then make the waitEvaluateFlag request.
        case 0://登陆
          updateLodgerView();
          String clientid = PushManager.getInstance().getClientid(context);
          if (!StringUtil.isEmpty(clientid)) {
            presenter.updateClientId(clientid);
          }
          ApiRequests.waitEvaluateFlag(263, new ResponseHandler((Activity) context));
          break;
        case 3://设置
          updateLodgerView();
          break;
        // Codes 1 and 2 show the stored real name, not the phone number that updateLodgerView
        // uses; code 1 also reloads the head image.
        case 1:
          lodgerNameText.setText(AppApplication.getInstance().getRealName());
          ImageLoader.getInstance().displayImage(AppApplication.getInstance().getHeadImage(),
                  headImage, AppApplication.getInstance().getHeadImageOptions());
          break;
        case 2:
          lodgerNameText.setText(AppApplication.getInstance().getRealName());
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    rootView = View.inflate(context, R.layout.fragment_personal_center, null);
    // Fills the @ViewInject fields and binds onClick. It must run before initData, which uses
    // those views.
    org.xutils.x.view().inject(this, rootView);
    initData();
    // Runs after initData so that the presenter exists when the visibility check passes.
    loadUserInfo();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in initData, made on the same context.
    context.unregisterReceiver(invalidTokenReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (tokenInvalid) {
      // Cleared before the redraw so the next resume does not redraw again without a new
      // broadcast.
      tokenInvalid = false;
      updateLodgerView();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Runs on every visibility change; getUserVisibleHint already returns the new value because
    // super runs first.
    loadUserInfo();
  }
}
