/*
 * Lets the user pick front and back ID card photos, upload both with a storage token, and submit
 * them for an ID check, then shows the verdict. onCreate asks UserPresenter for user info.
 * showUserInfo stores the upload token, shows any earlier images and review details, and hides the
 * loading dialog. Picks made through the image selector come back in onActivityResult, which fills
 * frontBitmap or backBitmap. Save starts both uploads, counts successes in pendingUploads, and
 * calls checkIdCard once both are in. showIdCardResult records the outcome in the app-wide
 * AppApplication verify state and broadcasts a refresh action that other screens listen for.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.CheckIdCardInfo;
import com.taldevex.xbed.bean.UploadPhotoResponse;
import com.taldevex.xbed.bean.UserInfo;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.UserPresenter;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.view.UserView;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.StringUtil;
import com.taldevex.xbed.utils.BitmapUtil;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.ImageSelectorLauncher;
import com.taldevex.xbed.utils.ImageUploader;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.json.JSONObject;

public class IDAuthenticationActivity extends SwipeBackActivity implements UserView {

    public static final int REQUEST_RESERVED_256 = 256;
    public static final int REQUEST_RESERVED_257 = 257;
    /**
     * Request codes handed to the image selector and matched in onActivityResult, so a returned
     * photo lands on the side that asked for it.
     */
    public static final int REQUEST_FRONT_PHOTO = 258;
    public static final int REQUEST_BACK_PHOTO = 259;
    /**
     * Comes from showUserInfo, so an upload only has a token once loadUserInfo has answered;
     * uploadPhoto passes whatever is stored here.
     */
    private String qiniuToken;
    /**
     * Filled by the upload callbacks, index 0 for the front and 1 for the back; both are read
     * together when the second upload succeeds.
     */
    private String frontUrl;
    private String backUrl;
    private UserPresenter presenter;
    /**
     * 已上传成功的照片数，正反两面都上传成功后提交审核
     */
    private int pendingUploads = 0;
    private int infoId;

    @ViewInject(R.id.btn_save)
    private Button btnSave;

    @ViewInject(R.id.iv_ID_front_photo)
    private ImageView ivIdFrontPhoto;

    @ViewInject(R.id.iv_add_front)
    private ImageView ivAddFront;

    @ViewInject(R.id.iv_delete_front)
    private ImageView ivDeleteFront;

    @ViewInject(R.id.iv_ID_back_photo)
    private ImageView ivIdBackPhoto;

    @ViewInject(R.id.iv_add_back)
    private ImageView ivAddBack;

    @ViewInject(R.id.iv_delete_back)
    private ImageView ivDeleteBack;

    @ViewInject(R.id.tv_front_notice)
    private TextView tvFrontNotice;

    @ViewInject(R.id.tv_back_notice)
    private TextView tvBackNotice;

    @ViewInject(R.id.rl_id_unpass_content)
    private RelativeLayout rlIdUnpassContent;

    @ViewInject(R.id.tv_name)
    private TextView tvName;

    @ViewInject(R.id.tv_id_number)
    private TextView tvIdNumber;

    @ViewInject(R.id.period_of_validity)
    private TextView tvValidityPeriod;

    @ViewInject(R.id.tv_pass_state)
    private TextView tvPassState;

    @ViewInject(R.id.tv_reson)
    private TextView tvReason;

    @ViewInject(R.id.ll_to_face)
    private LinearLayout llToFace;

    /**
     * A non-null value here is what enables save and what gets uploaded; it is set by a picked
     * file, by a downloaded earlier image, or cleared by the delete icon.
     */
    private Bitmap frontBitmap;
    private Bitmap backBitmap;


    /**
     * Builds a plain explicit intent with no extras, because the screen loads everything it needs
     * itself in onCreate.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, IDAuthenticationActivity.class);
        return intent;
    }

    /**
     * Index 0 marks the front and 1 the back. Save starts both uploads back to back, and each
     * reports in its own callback in whatever order they finish, so a counter rather than the call
     * order decides when to submit. For example, if the back finishes first, the count goes to 1
     * and nothing else happens; when the front then finishes, the count goes to 2 and the check is
     * sent with both URLs.
     */
    private void uploadPhoto(Bitmap bitmap, final int index) {
        ImageUploader.uploadPhoto(bitmap, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                // A null response counts as a failure: the loading dialog is hidden and the
                // counter is not raised, so this round never reaches checkIdCard.
                if (response == null) {
                    hideLoading();
                    showToast("身份证照片上传失败");
                } else {
                    UploadPhotoResponse uploadPhotoResponse = JSON.parseObject(response.toString(), UploadPhotoResponse.class);
                    // Success needs a parsed object, a material base holding the URL, and a
                    // response text equal to "success" ignoring case; anything else takes the
                    // failure branch below.
                    if (uploadPhotoResponse != null && uploadPhotoResponse.getMaterialBase() != null &&
                            uploadPhotoResponse.getResponse().equalsIgnoreCase("success")) {
                        if (index == 0) {
                            frontUrl = uploadPhotoResponse.getMaterialBase().getUrl();
                            Log.v("图片", frontUrl);
                        }
                        if (index == 1) {
                            backUrl = uploadPhotoResponse.getMaterialBase().getUrl();
                            Log.v("图片", backUrl);
                        }
                        pendingUploads++;
                        if (pendingUploads > 1) {
                            // Reset before submitting so the next save counts from zero. The
                            // loading dialog stays up until showIdCardResult hides it.
                            pendingUploads = 0;
                            rlIdUnpassContent.setVisibility(View.GONE);
                            llToFace.setVisibility(View.GONE);
                            presenter.checkIdCard(backUrl, frontUrl, 2);
                        }
                    } else {
                        hideLoading();
                        showToast("身份证照片上传失败");
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The loading dialog shown here is hidden by showUserInfo once the presenter answers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_authentication);
        presenter = new UserPresenter(this);
        showLoadingDialog();
        presenter.loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED, so backing out of the selector leaves the current photo
        // and button state untouched.
        if (resultCode == 0) { //没选照片直接返回
            return;
        }
        switch (requestCode) {
            case REQUEST_FRONT_PHOTO:
                // The selector returns paths under "outputList" and only the first path is used.
                // It is decoded scaled, shown in place of the add icon, and the delete icon is
                // revealed. updateSaveButton runs even when the list is empty, so the button
                // always matches both bitmaps.
                ArrayList<String> picturesList = (ArrayList<String>) data.getSerializableExtra("outputList");
                if (picturesList != null && !picturesList.isEmpty()) {
                    frontBitmap = BitmapUtil.decodeFileScaled(picturesList.get(0));
                    ivIdFrontPhoto.setImageBitmap(frontBitmap);
                    ivAddFront.setVisibility(View.GONE);
                    ivDeleteFront.setVisibility(View.VISIBLE);
                    tvFrontNotice.setVisibility(View.GONE);
                }
                updateSaveButton();
                break;
            case REQUEST_BACK_PHOTO:
                ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
                if (outputList != null && !outputList.isEmpty()) {
                    backBitmap = BitmapUtil.decodeFileScaled(outputList.get(0));
                    ivIdBackPhoto.setImageBitmap(backBitmap);
                    ivAddBack.setVisibility(View.GONE);
                    ivDeleteBack.setVisibility(View.VISIBLE);
                    tvBackNotice.setVisibility(View.GONE);
                }
                updateSaveButton();
                break;
            default:
                break;
        }
    }

    @Event({2131689872, 2131689875, 2131689876, 2131689880, 2131689881, 2131689873, 2131689857, 2131689869, 2131689883, 2131689884})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // State 2 is the verified value that showIdCardResult stores on success, so a
                // verified user cannot submit again.
                if (AppApplication.getInstance().getIdVerifyState() == 2) {  //如果已通过认证
                    showToast(R.string.ID_recognition_verified);
                } else {
                    showLoadingDialog();
                    if ((frontBitmap != null) && (backBitmap != null)) {
                        // The counter is cleared before the two uploads so leftovers from an
                        // earlier failed round cannot trigger an early check.
                        pendingUploads = 0;
                        uploadPhoto(frontBitmap, 0);
                        uploadPhoto(backBitmap, 1);
                    }

                }
                break;
            case R.id.ll_to_face:
                Intent intent = new Intent(this, FaceIdentificationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_view_templates:
                DialogHelper.showIdPhotoTemplateDialog(this);
                break;
            case R.id.iv_ID_front_photo:
            case R.id.iv_add_front:
                // Tapping either the preview or the add icon opens the selector with the front
                // request code, so the result is routed to the front branch of onActivityResult.
                ImageSelectorLauncher.openImageSelector(IDAuthenticationActivity.this,
                        1, 2, true,
                        true, false, REQUEST_FRONT_PHOTO);
                break;
            case R.id.iv_delete_front:
                // Deleting clears the bitmap and the preview, brings back the add icon and notice,
                // and updateSaveButton then disables save because one side is missing.
                frontBitmap = null;
                ivIdFrontPhoto.setImageDrawable(null);
                ivAddFront.setVisibility(View.VISIBLE);
                ivDeleteFront.setVisibility(View.GONE);
                tvFrontNotice.setVisibility(View.VISIBLE);
                updateSaveButton();
                break;
            case R.id.iv_ID_back_photo:
            case R.id.iv_add_back:
                ImageSelectorLauncher.openImageSelector(IDAuthenticationActivity.this,
                        1, 2, true,
                        true, false, REQUEST_BACK_PHOTO);
                break;
            case R.id.iv_delete_back:
                backBitmap = null;
                ivIdBackPhoto.setImageDrawable(null);
                ivAddBack.setVisibility(View.VISIBLE);
                ivDeleteBack.setVisibility(View.GONE);
                tvBackNotice.setVisibility(View.VISIBLE);
                updateSaveButton();
                break;
            case R.id.tv_service_phones:
                DialogHelper.showDialPhoneDialog(IDAuthenticationActivity.this,
                        AppPrefs.getCustomerServicePhone());
                break;
            default:
                break;
        }
    }

    private void updateSaveButton() {
        // Save is enabled only while both sides hold a bitmap; it is called after each pick and
        // each delete.
        btnSave.setEnabled((frontBitmap != null) && (backBitmap != null));
    }

    @Override
    public void showIdCardResult(CheckIdCardInfo checkIdCardInfo) {
        hideLoading();
        Log.v("审核完成", checkIdCardInfo.toString());
        if (checkIdCardInfo.getState() == 2) {
            rlIdUnpassContent.setVisibility(View.GONE);
            llToFace.setVisibility(View.GONE);
            DialogHelper.showHintMessageDialog(this, "身份审核成功", "tag_check_id",
                    new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment dialog, View btn_ok, View btn_cancel) {
                            dialog.dismissDialog();
                            AppApplication.getInstance().setIdVerifyState(2);
                            Intent intent = new Intent();
                            intent.setAction("com.taldevex.push.action.REFRESH_ID_STATE");
                            sendBroadcast(intent);
                            finish();
                        }
                    });
        } else {
            rlIdUnpassContent.setVisibility(View.VISIBLE);
            llToFace.setVisibility(View.VISIBLE);
            tvName.setText(checkIdCardInfo.getName());
            tvIdNumber.setText(checkIdCardInfo.getIdNo());
            tvValidityPeriod.setText(checkIdCardInfo.getIdValidDate());
            // Stored for every non-2 result, including the pending state 1, and read by
            // IDAuthenticationMainActivity when it redraws its status text.
            AppApplication.getInstance().setIdVerifyState(3);
            tvReason.setText(checkIdCardInfo.getIdCheckResult());
            if (checkIdCardInfo.getState() == 1) {
                tvPassState.setText("待审核");
            }
            if (checkIdCardInfo.getState() == 3) {
                tvPassState.setText("审核失败");
            }

            // IDAuthenticationMainActivity listens for this action and redraws its ID status from
            // the global state just written.
            Intent intent = new Intent();
            intent.setAction("com.taldevex.push.action.REFRESH_ID_STATE");
            sendBroadcast(intent);
            btnSave.setText("重新审核");
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        hideLoading();
        qiniuToken = userInfo.getQiNiu_token();
        infoId = userInfo.getInfoId();
        Log.v("图片地址", userInfo.toString());
        if (userInfo.getIdImage() != null) {
            if (!StringUtil.isEmpty(userInfo.getIdImage().getFrontImg())) {
                ImageLoader.getInstance().displayImage(userInfo.getIdImage().getFrontImg(), ivIdFrontPhoto,
                        AppApplication.getInstance().getDefaultImageOptions(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                ivAddFront.setVisibility(View.GONE);
                                // The downloaded image becomes the front bitmap, so a resubmit can
                                // upload it again without picking a new photo.
                                frontBitmap = loadedImage;
                                ivDeleteFront.setVisibility(View.VISIBLE);
                                tvFrontNotice.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
            }
            if (!StringUtil.isEmpty(userInfo.getIdImage().getBackImg())) {
                ImageLoader.getInstance().displayImage(userInfo.getIdImage().getBackImg(), ivIdBackPhoto,
                        AppApplication.getInstance().getDefaultImageOptions(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                backBitmap = loadedImage;
                                ivAddBack.setVisibility(View.GONE);
                                ivDeleteBack.setVisibility(View.VISIBLE);
                                tvBackNotice.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
            }
        }
        // State 0 leaves the details panel hidden. State 1 labels it pending. State 3 labels it
        // failed and relabels save. Other nonzero values show the panel without a status label.
        // Empty text fields keep whatever the layout already shows.
        if (userInfo.getState() != 0) {
            rlIdUnpassContent.setVisibility(View.VISIBLE);
            llToFace.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userInfo.getName())) {
                tvName.setText(userInfo.getName());
            }
            if (!TextUtils.isEmpty(userInfo.getIdNo())) {
                tvIdNumber.setText(userInfo.getIdNo());
            }
            if (!TextUtils.isEmpty(userInfo.getIdValidDate())) {
                tvValidityPeriod.setText(userInfo.getIdValidDate());
            }
            if (!TextUtils.isEmpty(userInfo.getIdCheckResult())) {
                tvReason.setText(userInfo.getIdCheckResult());
            }
            if (userInfo.getState() == 1) {
                tvPassState.setText("待审核");
            }
            if (userInfo.getState() == 3) {
                tvPassState.setText("审核失败");
                btnSave.setText("重新审核");
            }
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showSaveError(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showLogoutError(String msg) {
        hideLoading();
        showNotice(msg);
    }

    @Override
    public void finish() {
        // Sent on every close of this screen, including the close after a successful check.
        sendBroadcast(new Intent("com.taldevex.action.ID_RECOGNITION_DONE"));
        super.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLogoutSuccess() {
        hideLoading();
        if (AppApplication.getInstance().getIdVerifyState() != 2) {
            AppApplication.getInstance().setIdVerifyState(1);
        }
        Intent intent = new Intent(this, IDAuthenticationSuccessActivity.class);
        startActivity(intent);
        finish();
    }
}
