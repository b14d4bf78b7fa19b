/*
 * Shows a rating form for one stay taken from the app-wide list of orders waiting for a review.
 * The form has three star bars (room, safety, cleanliness), each with checkable labels and a
 * comment box, plus a grid of picked photos. onCreate reads the star-term lists and the order list
 * from AppApplication's waitEvaluate, binds the order at pendingEvaluateCount and wires the rating
 * listeners. Confirm validates the ratings and comments, uploads any picked bitmaps through
 * ImageUploader, then sends everything through BookingPresenter, whose result comes back in
 * showError or showLocating. Success, the close icon and Back each advance the shared counter, and
 * once it reaches the number of orders the counter and the list are cleared.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.ornolfr.ratingview.RatingView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.qiniu.android.http.ResponseInfo;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.BaseLabel;
import com.taldevex.xbed.bean.BaseStarTerm;
import com.taldevex.xbed.bean.OrderItemInfo;
import com.taldevex.xbed.bean.UploadPhotoResponse;
import com.taldevex.xbed.component.CustomButton;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.presenter.BookingPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.BitmapUtil;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.ImageUploader;
import com.taldevex.xbed.utils.LabelLayoutUtils;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;
import com.taldevex.xbed.view.LocationView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.json.JSONObject;

/**
 * 框化显示的顶层Activity => 待评价
 */
public class UnEvaluateDialogActivity extends BaseActivity implements LocationView {

    /**
     * Enabled only while the room bar is at full rating; its clicks toggle the room comment area
     * in onViewClick.
     */
    @ViewInject(R.id.tv_room_talk)
    protected CustomButton roomTalkButton;
    @ViewInject(R.id.line_clean_score_detail)
    protected View cleanScoreDetailLine;
    @ViewInject(R.id.view_clean_label)
    protected LinearLayout cleanLabelContainer;
    @ViewInject(R.id.edit_text_clean)
    private EditText cleanCommentEdit;
    /**
     * Last rating passed to the cleanliness listener, used as star index lastCleanScore - 1 when
     * the clean comment area is toggled.
     */
    protected float lastCleanScore;
    /**
     * Orders waiting for a review, indexed by AppApplication's pendingEvaluateCount to choose the
     * one shown.
     */
    private List<OrderItemInfo> orderItems;
    @ViewInject(R.id.iv_room)
    private ImageView roomImage;
    @ViewInject(R.id.tv_room_title)
    private TextView roomTitle;
    @ViewInject(R.id.tv_date)
    private TextView dateText;
    @ViewInject(R.id.room_rating_bar)
    private RatingView roomRatingBar;
    @ViewInject(R.id.safe_rating_bar)
    private RatingView safeRatingBar;
    @ViewInject(R.id.clean_rating_bar)
    private RatingView cleanRatingBar;
    @ViewInject(R.id.tv_clean_talk)
    private CustomButton cleanTalkButton;
    @ViewInject(R.id.tv_safe_talk)
    private CustomButton safeTalkButton;
    @ViewInject(R.id.view_room_score_detail)
    private View roomScoreDetail;
    @ViewInject(R.id.view_clean_score_detail)
    private View cleanScoreDetail;
    @ViewInject(R.id.view_safe_score_detail)
    private View safeScoreDetail;
    @ViewInject(R.id.edit_text_room)
    private EditText roomCommentEdit;
    @ViewInject(R.id.edit_text_safe)
    private EditText safeCommentEdit;

    @ViewInject(R.id.line_room_score_detail)
    private View roomScoreLine;

    @ViewInject(R.id.line_safe_score_detail)
    private View safeScoreLine;
    @ViewInject(R.id.btn_upload_images)
    private ImageButton uploadImageButton;

    @ViewInject(R.id.view_room_label)
    private LinearLayout roomLabelContainer;
    @ViewInject(R.id.view_safe_label)
    private LinearLayout safeLabelContainer;

    @ViewInject(R.id.gv_images)
    private GridView imageGrid;

    /**
     * Selection limit passed to MultiImageSelector from the standalone upload button.
     */
    private int maxImages = 4;
    private ImageGridAdapter imageAdapter;
    /**
     * Paths from the latest pick. The grid and the upload both work from selectedBitmaps, so this
     * only feeds the decoding in onActivityResult.
     */
    private ArrayList<String> selectedImagePaths;
    /**
     * Decoded images shared by the grid adapter, the delete buttons and the upload step; new picks
     * are appended, never replaced.
     */
    private List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();

    /**
     * Request code for the image selector, matched in onActivityResult so other results are
     * ignored.
     */
    private final int imageRequestCode = 100;
    /**
     * Star terms are indexed by star count minus one: the entry at index 2 belongs to a 3-star
     * rating and supplies both its star id and its label list.
     */
    private List<BaseStarTerm> roomStarTerms;
    private List<BaseStarTerm> safetyStarTerms;
    private List<BaseStarTerm> cleanStarTerms;
    private String roomPicture;
    private String roomName;
    private String dateRange;
    /**
     * Filled by LabelLayoutUtils.addCheckableLabels as labels are checked, and cleared whenever
     * the matching rating changes, because labels belong to one star level.
     */
    private List<Integer> roomSelectedLabelIds = new ArrayList<>();
    private List<Integer> safeSelectedLabelIds = new ArrayList<>();
    protected List<Integer> cleanSelectedLabelIds = new ArrayList<>();
    /**
     * Last rating seen by the room listener, used to pick the label list when the comment area is
     * toggled.
     */
    private float roomScore;
    private float safeScore;
    /**
     * Sends the finished review; this activity is its LocationView, so the outcome returns through
     * showError or showLocating.
     */
    private BookingPresenter evaluatePresenter;
    private int checkinId;
    private int orderIndex;
    /**
     * Number of upload callbacks received in the current submit, failures included, compared with
     * selectedBitmaps.size() to detect the last one.
     */
    private int uploadedCount = 0;
    /**
     * Remote URLs of uploaded photos, in callback order, passed to the presenter with the review.
     */
    protected List<String> uploadedUrls = new ArrayList<String>();
    /**
     * Per-bitmap upload success, keyed by the Bitmap object itself; a bitmap without a true entry
     * counts as not uploaded.
     */
    private Map<Bitmap, Boolean> uploadResults = new HashMap<>();

    /**
     * Builds an intent that starts this activity, carrying the tag under "extra_dialog_tag".
     */
    public static Intent newIntent(Context context, String tag){
        Intent intent = new Intent(context, UnEvaluateDialogActivity.class);
        intent.putExtra("extra_dialog_tag", tag);
        return intent;
    }

    @Event({R.id.tv_room_talk, R.id.tv_clean_talk, R.id.tv_safe_talk, R.id.iv_close, R.id.btn_upload_images, R.id.confirm})
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                validateAndSubmit();
                break;
            case R.id.iv_close:
                // Closing counts as skipping this order: the counter moves on, and when it reaches
                // the list size the shared state is cleared. With 3 orders and a counter of 2, it
                // becomes 3, 3 >= 3 holds, so the counter returns to 0 and waitEvaluate becomes
                // null.
                AppApplication.getInstance().setPendingEvaluateCount(AppApplication.getInstance().getPendingEvaluateCount() + 1);
                if (AppApplication.getInstance().getPendingEvaluateCount() >= AppApplication.getInstance().getWaitEvaluate().getContents().size()) {
                    AppApplication.getInstance().setPendingEvaluateCount(0);
                    AppApplication.getInstance().setWaitEvaluate(null);
                }
                finish();
                break;
            case R.id.btn_upload_images:
                // Opens a multi-select picker for up to maxImages (4) images; the paths arrive in
                // onActivityResult under imageRequestCode.
                MultiImageSelector.create().count(maxImages)
                        .multi()
                        .start(UnEvaluateDialogActivity.this, imageRequestCode);
                break;
            case R.id.tv_room_talk:
                // 满分时点击展开/收起评论区
                if (roomRatingBar.getRating() == 5.0f) {
                    // Below 5 stars the listener keeps the comment shown and this button disabled,
                    // so toggling only happens at full rating. Collapsing also hides the divider
                    // line when the 5-star entry (index roomScore - 1 = 4) has labels.
                    if (roomCommentEdit.getVisibility() == View.VISIBLE) {
                        if (getRoomLabels((int) (roomScore - 1)) != null && getRoomLabels((int) (roomScore - 1)).size() > 0) {
                            roomCommentEdit.setVisibility(View.GONE);
                            roomScoreLine.setVisibility(View.GONE);
                            roomScoreDetail.setVisibility(View.GONE);
                        } else {
                            roomCommentEdit.setVisibility(View.GONE);
                            roomScoreDetail.setVisibility(View.GONE);
                        }
                    } else {
                        // Expanding from fully collapsed first shows the detail container; the
                        // divider is shown only when the container was already visible and labels
                        // exist.
                        if (roomScoreDetail.getVisibility() == View.GONE) {
                            roomScoreDetail.setVisibility(View.VISIBLE);
                        } else {
                            if (getRoomLabels((int) (roomScore - 1)) != null && getRoomLabels((int) (roomScore - 1)).size() > 0) {
                                roomScoreLine.setVisibility(View.VISIBLE);
                            }
                        }
                        roomCommentEdit.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_clean_talk:
                // Same toggle as the room case, for cleanliness; the label lookup uses
                // lastCleanScore, which its listener keeps.
                if (cleanRatingBar.getRating() == 5.0f) {
                    if (cleanCommentEdit.getVisibility() == View.VISIBLE) {
                        if (getCleanLabels((int) (lastCleanScore - 1)) != null && getCleanLabels((int) (lastCleanScore - 1)).size() > 0) {
                            cleanCommentEdit.setVisibility(View.GONE);
                            cleanScoreDetailLine.setVisibility(View.GONE);
                            cleanScoreDetail.setVisibility(View.GONE);
                        } else {
                            cleanCommentEdit.setVisibility(View.GONE);
                            cleanScoreDetail.setVisibility(View.GONE);
                        }
                    } else {
                        if (cleanScoreDetail.getVisibility() == View.GONE) {
                            cleanScoreDetail.setVisibility(View.VISIBLE);
                        } else {
                            if (getCleanLabels((int) (lastCleanScore - 1)) != null && getCleanLabels((int) (lastCleanScore - 1)).size() > 0) {
                                cleanScoreDetailLine.setVisibility(View.VISIBLE);
                            }
                        }
                        cleanCommentEdit.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_safe_talk:
                // Same toggle as the room case, for safety; the label lookup uses safeScore from
                // its listener.
                if (safeRatingBar.getRating() == 5.0f) {
                    if (safeCommentEdit.getVisibility() == View.VISIBLE) {
                        if (getSafeLabels((int) (safeScore - 1)) != null && getSafeLabels((int) (safeScore - 1)).size() > 0) {
                            safeCommentEdit.setVisibility(View.GONE);
                            safeScoreLine.setVisibility(View.GONE);
                            safeScoreDetail.setVisibility(View.GONE);
                        } else {
                            safeCommentEdit.setVisibility(View.GONE);
                            safeScoreDetail.setVisibility(View.GONE);
                        }
                    } else {
                        if (safeScoreDetail.getVisibility() == View.GONE) {
                            safeScoreDetail.setVisibility(View.VISIBLE);
                        } else {
                            if (getSafeLabels((int) (safeScore - 1)) != null && getSafeLabels((int) (safeScore - 1)).size() > 0) {
                                safeScoreLine.setVisibility(View.VISIBLE);
                            }
                        }
                        safeCommentEdit.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Copies the header data and checkin id out of the order, then builds the views. initViews
     * needs the star-term fields already loaded, which onCreate does before calling this.
     */
    private void bindOrderItem(OrderItemInfo orderItem) {

        roomPicture = orderItem.getRoomInfo().getPicture();
        roomName = orderItem.getRoomInfo().getCustRoomName();
        checkinId = orderItem.getCheckinId();
        Log.v("riqi", orderItem.toString());
        // A check-in date of 0 means no date; dateRange stays null and initViews hides the date
        // text.
        if (orderItem.getCheckinDate() == 0) {
            dateRange = null;
        } else {
            // Builds "checkin-checkout", each side formatted by DateUtils2.formatSlashDate.
            dateRange = DateUtils2.formatSlashDate(orderItem.getCheckinDate()) + "-" + DateUtils2.formatSlashDate
                    (orderItem.getCheckoutDate());
        }
        initViews();
    }

    /**
     * Maps a star index to its label list. It returns null when the terms are missing or empty, or
     * when the index is out of range, for example -1 from a rating of 0, so every caller checks
     * for null before using size().
     */
    private List<BaseLabel> getRoomLabels(int starIndex) {
        if (roomStarTerms == null || roomStarTerms.isEmpty()) {
            return null;
        }

        if (starIndex >= 0 && starIndex < roomStarTerms.size()) {
            return roomStarTerms.get(starIndex).getTermList();
        }

        return null;
    }


    private List<BaseLabel> getCleanLabels(int starIndex) {
        if (cleanStarTerms == null || cleanStarTerms.isEmpty()) {
            return null;
        }

        if (starIndex >= 0 && starIndex < cleanStarTerms.size()) {
            return cleanStarTerms.get(starIndex).getTermList();
        }

        return null;
    }

    private List<BaseLabel> getSafeLabels(int starIndex) {
        if (safetyStarTerms == null || safetyStarTerms.isEmpty()) {
            return null;
        }

        if (starIndex >= 0 && starIndex < safetyStarTerms.size()) {
            return safetyStarTerms.get(starIndex).getTermList();
        }

        return null;
    }

    /**
     * Fills the header, installs one listener per bar, then sets every bar to 5 stars. The
     * listeners are attached before the setRating calls, so any change that RatingView reports
     * goes through them and builds the full-star layout.
     */
    private void initViews() {
        if (dateRange != null) {
            dateText.setText(dateRange);
        } else {
            dateText.setVisibility(View.GONE);
        }
        roomTitle.setText(roomName);
        ImageLoader2.loadImage(this, com.taldevex.xbed.R.drawable.pic_xbed, roomPicture, 4, roomImage);
        // Each real change drops the previous selection and label views, since labels belong to
        // one star level. Below 5 stars the comment box is forced open and the talk button
        // disabled; at 5 stars the area is collapsed but the 5-star labels are still built inside
        // the hidden container, ready for the talk button to reveal.
        roomRatingBar.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float oldRating, float newRating) {
                if (oldRating != newRating) {
                    roomSelectedLabelIds.clear();
                    roomLabelContainer.removeAllViews();
                    if (newRating < 5.0f) {
                        roomTalkButton.setEnabled(false);
                        roomCommentEdit.setVisibility(View.VISIBLE);
                        roomScoreDetail.setVisibility(View.VISIBLE);
                        // The rating becomes a list index by subtracting one and truncating: 3.0
                        // gives 2, and 3.5 gives (int) 2.5 = 2.
                        if (getRoomLabels((int) (newRating - 1)) != null && getRoomLabels((int) (newRating -
                                1)).size() > 0) {
                            roomScoreLine.setVisibility(View.VISIBLE);
                            LabelLayoutUtils.addCheckableLabels(getBaseContext(), roomLabelContainer,
                                    getRoomLabels((int) (newRating - 1)), roomSelectedLabelIds);
                        }
                    } else {
                        roomTalkButton.setEnabled(true);
                        roomCommentEdit.setVisibility(View.GONE);
                        roomScoreLine.setVisibility(View.GONE);
                        roomScoreDetail.setVisibility(View.GONE);
                        if (getRoomLabels((int) (newRating - 1)) != null && getRoomLabels((int) (newRating -
                                1)).size() > 0) {
                            LabelLayoutUtils.addCheckableLabels(getBaseContext(), roomLabelContainer,
                                    getRoomLabels((int) (newRating - 1)), roomSelectedLabelIds);
                        }
                    }
                    roomScore = newRating;
                }
            }
        });
        // Safety counterpart of the room listener; it records safeScore for the talk-button
        // toggle.
        safeRatingBar.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float oldRating, float newRating) {
                if (oldRating != newRating) {
                    safeSelectedLabelIds.clear();
                    safeLabelContainer.removeAllViews();
                    if (newRating < 5.0f) {
                        safeTalkButton.setEnabled(false);
                        safeCommentEdit.setVisibility(View.VISIBLE);
                        safeScoreDetail.setVisibility(View.VISIBLE);
                        if (getSafeLabels((int) (newRating - 1)) != null && getSafeLabels((int) (newRating -
                                1)).size() > 0) {
                            safeScoreLine.setVisibility(View.VISIBLE);
                            LabelLayoutUtils.addCheckableLabels(getBaseContext(), safeLabelContainer,
                                    getSafeLabels((int) (newRating - 1)), safeSelectedLabelIds);
                        }
                    } else {
                        safeTalkButton.setEnabled(true);
                        safeCommentEdit.setVisibility(View.GONE);
                        safeScoreDetail.setVisibility(View.GONE);
                        if (getSafeLabels((int) (newRating - 1)) != null && getSafeLabels((int) (newRating -
                                1)).size() > 0) {
                            LabelLayoutUtils.addCheckableLabels(getBaseContext(), safeLabelContainer,
                                    getSafeLabels((int) (newRating - 1)), safeSelectedLabelIds);
                        }
                    }
                    safeScore = newRating;
                }
            }
        });
        // Cleanliness counterpart of the room listener; it records lastCleanScore for the
        // talk-button toggle.
        cleanRatingBar.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float oldRating, float newRating) {
                if (oldRating != newRating) {
                    cleanSelectedLabelIds.clear();
                    cleanLabelContainer.removeAllViews();
                    if (newRating < 5.0f) {
                        cleanTalkButton.setEnabled(false);
                        cleanCommentEdit.setVisibility(View.VISIBLE);
                        cleanSelectedLabelIds.clear();
                        cleanScoreDetail.setVisibility(View.VISIBLE);
                        if (getCleanLabels((int) (newRating - 1)) != null && getCleanLabels
                                 ((int) (newRating - 1)).size() > 0) {
                            cleanScoreDetailLine.setVisibility(View.VISIBLE);
                            LabelLayoutUtils.addCheckableLabels(getBaseContext(), cleanLabelContainer,
                                    getCleanLabels((int) (newRating - 1)), cleanSelectedLabelIds);
                        }
                    } else {
                        cleanTalkButton.setEnabled(true);
                        cleanCommentEdit.setVisibility(View.GONE);
                        cleanScoreDetailLine.setVisibility(View.GONE);
                        cleanScoreDetail.setVisibility(View.GONE);
                        if (getCleanLabels((int) (newRating - 1)) != null && getCleanLabels
                                 ((int) (newRating - 1)).size() > 0) {
                            LabelLayoutUtils.addCheckableLabels(getBaseContext(), cleanLabelContainer,
                                    getCleanLabels((int) (newRating - 1)), cleanSelectedLabelIds);
                        }
                    }
                    lastCleanScore = newRating;
                }
            }
        });
        // Every bar starts at full rating, so a user who changes nothing submits 5/5/5 with no
        // comment required.
        roomRatingBar.setRating(5.0f);
        cleanRatingBar.setRating(5.0f);
        safeRatingBar.setRating(5.0f);

    }

    /**
     * Clears all upload and selection state and refreshes the grid so the empty list shows the
     * upload button again.
     */
    private void resetUploads() {
        uploadedUrls.clear();
        uploadedCount = 0;
        uploadResults.clear();
        selectedImagePaths = null;
        selectedBitmaps.clear();

        imageAdapter.notifyDataSetChanged();

    }

    /**
     * Converts the bar's current rating to the server star id through the term at rating - 1. A
     * rating of 4 reads roomStarTerms.get(3).getStarId(); missing terms or an out-of-range index
     * give 0.
     */
    private int getRoomStarId() {
        int roomStarScore = (int) (roomRatingBar.getRating() - 1);
        if (roomStarTerms == null || roomStarTerms.isEmpty()) {
            return 0;
        }

        if (roomStarScore >= 0 && roomStarScore < roomStarTerms.size()) {
            return roomStarTerms.get(roomStarScore).getStarId();
        }

        return 0;
    }

    private int getSafeStarId() {
        int safeStarScore = (int) (safeRatingBar.getRating() - 1);

        if (safetyStarTerms == null || safetyStarTerms.isEmpty()) {
            return 0;
        }

        if (safeStarScore >= 0 && safeStarScore < safetyStarTerms.size()) {
            return safetyStarTerms.get(safeStarScore).getStarId();
        }

        return 0;
    }

    private int getCleanStarId() {
        int cleanStarScore = (int) (cleanRatingBar.getRating() - 1);

        if (cleanStarTerms == null || cleanStarTerms.isEmpty()) {
            return 0;
        }

        if (cleanStarScore >= 0 && cleanStarScore < cleanStarTerms.size()) {
            return cleanStarTerms.get(cleanStarScore).getStarId();
        }

        return 0;
    }

    /**
     * With no bitmaps it submits at once; otherwise it resets the per-submit counters and uploads
     * every bitmap. The loading dialog shown here is hidden by a failure path, by showError or by
     * showLocating.
     */
    private void uploadImagesAndSubmit() {
        showLoadingDialog();

        if (!selectedBitmaps.isEmpty()) {
            uploadedCount = 0;
            uploadedUrls.clear();
            uploadResults.clear();
            ImageUploader.uploadImages(UnEvaluateDialogActivity.this, selectedBitmaps, new ImageUploader
                    .BitmapUploadCallback() {

                @Override
                public void onBitmapUploaded(String key, ResponseInfo info, JSONObject
                        response, Bitmap bitmap) {
                    // Counting before the checks makes failed uploads count toward the total too,
                    // so the completion test still runs when the final callback arrives.
                    uploadedCount++;
                    Log.i("Upload", "开始上传第" + uploadedCount + "张图片");
                    // A failure hides the dialog and reports it, but later callbacks still arrive
                    // and are counted; the failed bitmap never gets a true entry, which blocks
                    // submission at the end.
                    if (response == null) {
                        hideLoadingDialog();
                        showMessage("提交评论图片失败");
                        return;
                    }

                    // The response is parsed with fastjson; it is accepted only with a material
                    // base and a response field equal to "success", ignoring case.
                    UploadPhotoResponse photoResponse = JSON.parseObject(response.toString(),
                            UploadPhotoResponse.class);
                    if (photoResponse == null || photoResponse.getMaterialBase() == null || !photoResponse
                            .getResponse().equalsIgnoreCase("success")) {
                        hideLoadingDialog();
                        showMessage("提交评论图片失败");
                        return;
                    }

                    uploadResults.put(bitmap, true);
                    uploadedUrls.add(photoResponse.getMaterialBase().getUrl());

                    // 全部回调完成后再提交评价
                    if (uploadedCount == selectedBitmaps.size()) {
                        // Example: 3 bitmaps where the second fails. The third callback brings the
                        // count to 3, but allImagesUploaded finds no entry for the second bitmap,
                        // so the failure message is shown and nothing is submitted.
                        if (allImagesUploaded()) {
                            Log.i("Upload", "提交评论图片成功，开始提交到Xbed服务器");
                            submitEvaluation();
                        } else {
                            hideLoadingDialog();
                            showMessage("提交评论图片失败");
                        }
                    }
                }
            });
        } else {
            submitEvaluation();
        }
    }

    /**
     * Sends the checkin id, the three star ids (clean, room, safe), the three comment texts read
     * through VdsAgent.trackEditTextSilent, the three label-id lists in the same order and the
     * uploaded URLs. Argument order must match the presenter's parameters.
     */
    private void submitEvaluation() {
        evaluatePresenter.requestBookingList(checkinId,
                getCleanStarId(),
                getRoomStarId(),
                getSafeStarId(),
                VdsAgent.trackEditTextSilent(roomCommentEdit)
                        .toString(),
                VdsAgent.trackEditTextSilent(cleanCommentEdit).toString(),
                VdsAgent.trackEditTextSilent(safeCommentEdit).toString(),
                cleanSelectedLabelIds,
                roomSelectedLabelIds,
                safeSelectedLabelIds,
                uploadedUrls,
                false);
    }

    /**
     * True only when every selected bitmap has a true entry in uploadResults; an empty selection
     * also yields true.
     */
    private boolean allImagesUploaded() {
        for (Bitmap bitmap : selectedBitmaps) {
            Boolean result = uploadResults.get(bitmap);
            if (result == null || !result)
                return false;
        }

        return true;
    }

    /**
     * Presenter failure callback: it clears the loading dialog and shows the message, leaving the
     * form open so the user can retry.
     */
    @Override
    public void showError(String e) {
        hideLoadingDialog();
        showMessage(e);
    }

    /**
     * Checks run in a fixed order and stop at the first problem: any bar at 0, then the first of
     * room, safety or cleanliness rated below 5 with an empty comment, then emoji in any comment.
     * Only a form that passes all of them reaches the upload.
     */
    protected void validateAndSubmit() {
        if (roomRatingBar.getRating() == 0 || safeRatingBar.getRating() == 0 || cleanRatingBar.getRating() == 0) {
            showMessage("请先评分");
            return;
        }

        // Example: room at 3 stars with an empty room comment shows a hint dialog that only
        // dismisses itself, and nothing is submitted.
        if (0 < roomRatingBar.getRating() && roomRatingBar.getRating() < 5 && roomCommentEdit.length() == 0) {
            DialogHelper.showHintDialogWithText(UnEvaluateDialogActivity.this, R.string.comment_notice_room,
                    "dialog_comment_room",
                    new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment fragment, View backView, View
                                clickedView) {
                            fragment.dismissDialog();
                        }
                    });
        } else if (0 < safeRatingBar.getRating() && safeRatingBar.getRating() < 5 && safeCommentEdit.length() == 0) {
            DialogHelper.showHintDialogWithText(UnEvaluateDialogActivity.this, R.string.comment_notice_room,
                    "dialog_comment_room",
                    new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment fragment, View backView, View
                                clickedView) {
                            fragment.dismissDialog();
                        }
                    });
        } else if (cleanRatingBar.getRating() < 5 && cleanCommentEdit.length() == 0) {
            // This test omits the lower bound, but a zero rating was already rejected above, so it
            // covers the same 1 to 4 star range.
            DialogHelper.showHintDialogWithText(UnEvaluateDialogActivity.this, R.string.comment_notice_clean,
                    "dialog_comment_clean", new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment fragment, View backView, View clickedView) {
                            fragment.dismissDialog();
                        }
                    });
        } else {
            // All three comments are checked for emoji with ClickUtils.containsEmoji; one match
            // stops submission with a toast.
            if (ClickUtils.containsEmoji(VdsAgent.trackEditTextSilent(roomCommentEdit)
                    .toString()) || ClickUtils.containsEmoji(VdsAgent.trackEditTextSilent(cleanCommentEdit).toString()) || ClickUtils
                    .containsEmoji(VdsAgent.trackEditTextSilent(safeCommentEdit).toString())) {
                showShortResToast(R.string.emoji_unsupport_msg);
                return;
            } else {
                uploadImagesAndSubmit();
            }
        }
    }

    /**
     * Presenter success callback. The counter advances and the activity finishes either way;
     * because onCreate binds the order at the counter, the next opening shows the following order.
     * With 2 orders, a counter of 0 becomes 1 < 2, so the user is asked to review the next one; at
     * 1 it becomes 2, and everything is reset.
     */
    @Override
    public void showLocating() {
        hideLoadingDialog();

        AppApplication.getInstance().setPendingEvaluateCount(AppApplication.getInstance().getPendingEvaluateCount()
                + 1);
        if (AppApplication.getInstance().getPendingEvaluateCount() < AppApplication.getInstance()
                .getWaitEvaluate().getContents().size()) {
            showMessage("评价成功，请评价下一单");
        } else {
            AppApplication.getInstance().setPendingEvaluateCount(0);
            AppApplication.getInstance().setWaitEvaluate(null);
            showMessage("评价成功，谢谢您的点评");
        }
        finish();
    }

    /**
     * Returns the activity itself, which the image adapter uses when loading thumbnails.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * On a successful pick, each path is decoded with BitmapUtil.decodeFileScaled and appended, so
     * repeated picks add to earlier ones. Paths that fail to decode are skipped, and the grid
     * refreshes to show the new cells.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 获取返回的图片列表
        if (requestCode == imageRequestCode && resultCode == Activity.RESULT_OK) {
            selectedImagePaths = data.getStringArrayListExtra("select_result");
            if (selectedImagePaths != null) {
                // Visibility here depends on the path list; the adapter recalculates it from
                // selectedBitmaps on its next getCount or getView.
                uploadImageButton.setVisibility(selectedImagePaths.isEmpty() ? View.VISIBLE : View.GONE);

                for (String path : selectedImagePaths) {
                    Bitmap bitmap = BitmapUtil.decodeFileScaled(path);
                    if (bitmap != null) {
                        selectedBitmaps.add(bitmap);
                    }
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Back counts as skipping the order in the same way as the close icon: it advances the counter
     * and clears the shared state once every order has been passed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        AppApplication.getInstance().setPendingEvaluateCount(AppApplication.getInstance().getPendingEvaluateCount()
                + 1);
        if (AppApplication.getInstance().getPendingEvaluateCount() >= AppApplication.getInstance()
                .getWaitEvaluate().getContents().size()) {
            AppApplication.getInstance().setPendingEvaluateCount(0);
            AppApplication.getInstance().setWaitEvaluate(null);
        }

    }

    /**
     * Order matters here: the presenter and the star terms must exist before bindOrderItem, whose
     * listeners look up labels. This assumes waitEvaluate is set and the counter is below the
     * order count; otherwise the get call throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taldevex.xbed.R.layout.dialog_unevaluate_order);
        AppApplication.getInstance().setCheckingUnEvaluate(false);

        evaluatePresenter = new BookingPresenter(this);

        cleanStarTerms = AppApplication.getInstance().getWaitEvaluate().getWaitEvaluate().getCleanStarTerm();
        roomStarTerms = AppApplication.getInstance().getWaitEvaluate().getWaitEvaluate().getRoomStarTerm();
        safetyStarTerms = AppApplication.getInstance().getWaitEvaluate().getWaitEvaluate().getSecurityStarTerm();

        orderItems = AppApplication.getInstance().getWaitEvaluate().getContents();
        bindOrderItem(orderItems.get(AppApplication.getInstance().getPendingEvaluateCount()));
        imageAdapter = new ImageGridAdapter();
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * Clears the need-comment flag and broadcasts HAVE_EVALUATE_SHOW whenever this screen is
     * destroyed, whether after a submit, a close or Back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppApplication.getInstance().setNeedComment(false);
        Intent intent = new Intent();
        intent.setAction("com.taldevex.push.action.HAVE_EVALUATE_SHOW");
        sendBroadcast(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Grid over selectedBitmaps with an extra camera cell for adding more; it also keeps the
     * standalone upload button visible only while no image is selected.
     */
    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Two bitmaps give 3 cells, the last being the add cell; none gives 0 cells, so the
            // standalone button is used instead; 4 or more give exactly that many cells.
            int size = selectedBitmaps == null ? 0 : selectedBitmaps.size();
            uploadImageButton.setVisibility(selectedBitmaps.isEmpty() ? View.VISIBLE : View.GONE);
            // 未满4张时多留一格用于添加图片
            return size == 0 || size >= 4 ? size : size + 1;
        }

        /**
         * Positions past the list return null, which marks the add cell in getView.
         */
        public Bitmap getBitmap(int index) {
            if (index < selectedBitmaps.size()) {
                return selectedBitmaps.get(index);
            } else {
                return null;
            }
        }

        @Override
        public Object getItem(int position) {
            return getBitmap(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses cells through a view holder. The add cell shows a camera icon, has no delete
         * button and is the only enabled thumbnail. An image cell shows its bitmap, re-encoded as
         * PNG bytes for ImageLoader2; PNG is lossless, so the quality value 30 has no effect.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            GridItemHolder holder = null;
            if (view == null) {
                holder = new GridItemHolder();
                view = View.inflate(parent.getContext(), R.layout
                        .room_evaluation_grid_item, null);

                holder.thumbnailView =
                        (ImageView) view.findViewById(R.id.iv_upload_image);
                holder.deleteButton = (ImageButton) view.findViewById(R.id.btn_delete_img);

                view.setTag(holder);
            } else {
                holder = (GridItemHolder) view.getTag();
            }

            Bitmap bitmap = getBitmap(position);
            holder.thumbnailView.setEnabled(bitmap == null);
            holder.deleteButton.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
            if (bitmap == null) {
                holder.thumbnailView.setImageResource(R.drawable.ic_camera);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);
                byte[] imagebyte = baos.toByteArray();
                ImageLoader2.loadImageBytes(getContext(), imagebyte, 4, holder.thumbnailView);
            }
            // Opens the picker for the remaining slots: with 3 bitmaps it allows 1 more. Because
            // only the add cell's thumbnail is enabled, image cells do not react to this click.
            holder.thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    MultiImageSelector.create().count(4-selectedBitmaps.size())
                            .multi()
                            .start(UnEvaluateDialogActivity.this, imageRequestCode);
                }
            });

            // The position is fixed when the cell is bound, so the bounds check guards against
            // stale clicks. notifyDataSetChanged rebinds every cell with fresh positions, and a
            // removal only touches the bitmap list, not the path list or the upload results.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (position < selectedBitmaps.size()) {
                        selectedBitmaps.remove(position);
                        notifyDataSetChanged();
                    }

                    uploadImageButton.setVisibility(selectedBitmaps.isEmpty() ? View.VISIBLE :
                            View.GONE);
                }
            });

            uploadImageButton.setVisibility(selectedBitmaps.isEmpty() ? View.VISIBLE : View.GONE);
            return view;
        }

        /**
         * Caches the two child views of a grid cell so recycled cells skip findViewById.
         */
        private class GridItemHolder {
            ImageView thumbnailView;
            ImageButton deleteButton;
        }
    }
}
