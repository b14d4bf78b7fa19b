/*
 * Collects a star rating, checkable labels, free text and up to four photos for an evaluation,
 * uploads the photos, then hands off to a subclass to send the evaluation. onCreate inflates the
 * subclass layout, calls initViews, then setupListeners, which wires the rating listener and the
 * image grid adapter. The rating listener rebuilds the label area from getLabels(rating - 1) and
 * stores the rating that updateCommitButton reads. submit validates the input and uploads every
 * selected bitmap through ImageUploader. It calls submitEvaluation only once the callback count
 * reaches the bitmap count and every bitmap is marked uploaded; showError and showNoData end the
 * loading state afterwards.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.taldevex.xbed.bean.UploadPhotoResponse;
import com.taldevex.xbed.component.CustomButton;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.utils.BitmapUtil;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.ImageUploader;
import com.taldevex.xbed.utils.LabelLayoutUtils;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;
import com.taldevex.xbed.view.ToastView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.json.JSONObject;

public abstract class BaseEvaluationActivity extends SwipeBackActivity
        implements View.OnTouchListener, ToastView {
    public static final String[] ratingDescriptions = new String[]{"不爽", "有瑕疵，需要改进", "还过得去", "还可以，请保持", "很棒，鼓励一下"};
    /**
     * Ties the image selector launches from both the upload button and the grid's camera tile to
     * the check in onActivityResult.
     */
    private final int requestCode = 100;
    @ViewInject(R.id.clean_rating_bar)
    protected RatingView ratingBar;
    @ViewInject(R.id.view_clean_score_detail)
    protected View scoreDetailView;
    @ViewInject(R.id.edit_text_clean)
    protected EditText commentEdit;
    @ViewInject(R.id.tv_clean_talk)
    protected CustomButton talkButton;
    @ViewInject(R.id.line_clean_score_detail)
    protected View scoreDetailLine;
    @ViewInject(R.id.view_clean_label)
    protected LinearLayout labelLayout;
    @ViewInject(R.id.gv_images)
    protected GridView imageGrid;
    @ViewInject(R.id.btn_commit)
    protected Button commitButton;
    /**
     * URLs from successful image uploads, in callback order; cleared at the start of each submit,
     * so it holds only the current attempt's URLs when submitEvaluation runs.
     */
    protected List<String> uploadedUrls = new ArrayList<>();
    /**
     * Last rating seen by the rating listener, 0 until one is chosen; rating - 1 is the index
     * passed to getLabels.
     */
    protected float rating;
    @ViewInject(R.id.btn_upload_images)
    private ImageView uploadImageButton;
    @ViewInject(R.id.tv_most_pic)
    private TextView mostPicText;
    /**
     * Holds only the paths from the latest selector result, while the decoded bitmaps build up in
     * selectedBitmaps across selections.
     */
    private ArrayList<String> selectedPaths;
    private ImageGridAdapter imageAdapter;
    /**
     * Set to true for a bitmap only when its upload response succeeds; allImagesUploaded treats a
     * missing entry as not uploaded.
     */
    private Map<Bitmap, Boolean> uploadStatus = new HashMap<>();
    /**
     * Counts upload callbacks in the current submit, failed ones included, so it can reach the
     * bitmap count even when an image fails.
     */
    private int uploadCount = 0;

    /**
     * Limit given to the selector by the upload button; the grid's camera tile instead asks for 4
     * minus the images already chosen.
     */
    private int maxSelectCount = 4;
    /**
     * Passed to LabelLayoutUtils, which records the checked labels here; emptied on every rating
     * change so labels from the old rating never carry over.
     */
    protected List<Integer> selectedLabelIds = new ArrayList<>();
    protected List<Bitmap> selectedBitmaps = new ArrayList<>();

    protected abstract void initViews();

    /**
     * Index is the star rating minus one, e.g. 3 stars asks for index 2; callers allow for a null
     * or empty result on some paths.
     */
    protected abstract List<BaseLabel> getLabels(int index);

    protected abstract void submitEvaluation();

    protected abstract CharSequence getEmptyRatingMessage();

    /**
     * Handles the talk toggle, the upload button and the commit button, which are bound to this
     * method through the xUtils Event annotation.
     */
    @Event({R.id.tv_clean_talk, R.id.btn_commit, R.id.btn_upload_images})
    private void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clean_talk:
                // The toggle acts only at 5 stars or no rating; below 5 the rating listener
                // already shows the comment box and disables the toggle.
                if (ratingBar.getRating() == 5 || ratingBar.getRating() == 0) {
                    // Visible comment box: hide it and the detail view, and hide the divider too
                    // only when labels exist for this rating.
                    if (commentEdit.getVisibility() == View.VISIBLE) {
                        if (getLabels((int) (rating - 1)) != null && getLabels((int)
                                (rating - 1)).size() > 0) {
                            commentEdit.setVisibility(View.GONE);
                            scoreDetailLine.setVisibility(View.GONE);
                            scoreDetailView.setVisibility(View.GONE);
                        } else {
                            commentEdit.setVisibility(View.GONE);
                            scoreDetailView.setVisibility(View.GONE);
                        }
                    } else {
                        // First tap shows the detail view; a later tap with the view already shown
                        // brings back the divider, but only when labels exist.
                        if (scoreDetailView.getVisibility() == View.GONE) {
                            scoreDetailView.setVisibility(View.VISIBLE);
                        } else {
                            if (getLabels((int) (rating - 1)) != null && getLabels((int)
                                    (rating - 1)).size() > 0) {
                                scoreDetailLine.setVisibility(View.VISIBLE);
                            }
                        }
                        commentEdit.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_upload_images:
                MultiImageSelector.create().count(maxSelectCount).multi()
                        .start(this, requestCode);
                break;
            case R.id.btn_commit:
                submit();
                break;
        }
    }

    /**
     * EditText竖直方向是否可以滚动
     */
    private boolean canScrollText(EditText editText) {
        // scrollRange is the text layout height minus the visible height inside the compound
        // padding, e.g. layout 300, view 200, paddings 10 and 10 give 120.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        return scrollRange != 0 && (scrollY > 0 || scrollY < --scrollRange);
    }

    /**
     * True only when each selected bitmap has a true status; an empty selection also gives true.
     */
    private boolean allImagesUploaded() {
        boolean successfully = true;
        for (Bitmap bitmap : selectedBitmaps) {
            Boolean ret = uploadStatus.get(bitmap);
            if (ret == null || !ret) {
                successfully = false;
                break;
            }
        }
        return successfully;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(String msg) {
        // Re-enables commit so the user can retry after the subclass reports a failure.
        commitButton.setEnabled(true);
        dismissLoading();
        showErrorMessage(msg);
    }

    @Override
    public void showNoData() {
        // No-data is treated as a successful submission: it shows the success toast and closes the
        // screen.
        dismissLoading();
        ClickUtils.showToast(R.string.evaluate_success);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and a cancelled or failed selection.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            selectedPaths = data.getStringArrayListExtra("select_result");
            if (selectedPaths != null) {
                // Once any path comes back, the upload button hides and the grid's trailing camera
                // tile takes over adding images.
                uploadImageButton.setVisibility(selectedPaths.isEmpty() ? View.VISIBLE : View.GONE);
                for (String path : selectedPaths) {
                    // Paths that fail to decode are skipped; the rest are appended to the images
                    // already selected.
                    Bitmap bitmap = BitmapUtil.decodeFileScaled(path);
                    if (bitmap != null) {
                        selectedBitmaps.add(bitmap);
                    }
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        // Runs last because it uses ratingBar, talkButton and imageGrid, which the layout and
        // initViews must have set up first.
        setupListeners();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // While a finger is down on an EditText the parent may not intercept, so the text
            // scrolls itself; ACTION_UP hands control back, and returning false leaves normal
            // handling to the view.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() == MotionEvent.ACTION_UP)
                    ) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    protected abstract int getLayoutId();

    /**
     * 设置Listener
     */
    protected void setupListeners() {
        ratingBar.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float startRating, float rating) {
                // Callbacks with an unchanged value are ignored so the checked labels are not
                // wiped.
                if (startRating != rating) {
                    selectedLabelIds.clear();
                    labelLayout.removeAllViews();
                    // Below 5 stars the comment box, divider and labels are shown and the talk
                    // toggle is disabled; labels are added here without the null check used at 5
                    // stars.
                    if (rating < 5) {
                        talkButton.setEnabled(false);
                        commentEdit.setVisibility(View.VISIBLE);
                        scoreDetailLine.setVisibility(View.VISIBLE);
                        selectedLabelIds.clear();
                        scoreDetailView.setVisibility(View.VISIBLE);
                        LabelLayoutUtils.addCheckableLabels(getBaseContext(), labelLayout, BaseEvaluationActivity.this.getLabels((int) (rating - 1)), BaseEvaluationActivity.this.selectedLabelIds);
                    } else {
                        // At 5 stars the comment area hides and the toggle is enabled; labels are
                        // added only when getLabels(4) returns a non-empty list.
                        talkButton.setEnabled(true);
                        commentEdit.setVisibility(View.GONE);
                        scoreDetailLine.setVisibility(View.GONE);
                        scoreDetailView.setVisibility(View.GONE);
                        if (getLabels((int) (rating - 1)) != null && getLabels((int) (rating - 1)).size() > 0) {
                            LabelLayoutUtils.addCheckableLabels(getBaseContext(), labelLayout, BaseEvaluationActivity.this.getLabels((int) (rating - 1)), BaseEvaluationActivity.this.selectedLabelIds);
                        }
                    }
                    // Stored after the label area is rebuilt, and before updateCommitButton, which
                    // reads it.
                    BaseEvaluationActivity.this.rating = rating;
                    updateCommitButton();
                }
            }
        });
        talkButton.setVisibility(View.VISIBLE);

        imageAdapter = new ImageGridAdapter();
        imageGrid.setAdapter(imageAdapter);
    }

    protected void updateCommitButton() {
        // Commit is enabled for any nonzero rating.
        commitButton.setEnabled(rating == 0 ? false : true);
    }

    protected void submit() {
        // Checks run in order: a rating, at most 500 characters, no emoji, then a required comment
        // below 5 stars; only when all pass does the upload start.
        if (ratingBar.getRating() == 0) {
            showToast(getEmptyRatingMessage());
        } else if (commentEdit.length() > 500) {
            showToast(R.string.wrong_evaluation_length);
        } else if (ClickUtils.containsEmoji(VdsAgent.trackEditTextSilent(commentEdit).toString())) {
            showToast(R.string.emoji_unsupport_msg);
        } else if (ratingBar.getRating() < 5 && commentEdit.length() == 0) {
            // The dialog only dismisses itself; nothing is submitted, so the user must write a
            // comment and tap commit again.
            DialogHelper.showHintDialogWithText(this, R.string.comment_notice_clean, "dialog_comment_clean",
                    new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment dialogFragment, View button, View body) {
                            dialogFragment.dismissDialog();
                        }
                    });
        } else {
            // Disabled to block a second submission while loading. showError or a failed image
            // upload turns it back on.
            commitButton.setEnabled(false);
            showLoadingDialog();
            if (!selectedBitmaps.isEmpty()) {
                // Resets the counter, URLs and statuses so callbacks from an earlier attempt don't
                // count toward this one.
                uploadCount = 0;
                uploadedUrls.clear();
                uploadStatus.clear();
                ImageUploader.uploadImages(this, selectedBitmaps, new ImageUploader.BitmapUploadCallback() {
                    @Override
                    public void onBitmapUploaded(String s, ResponseInfo responseInfo,
                                                 JSONObject jsonObject, Bitmap bitmap) {
                        // Counted before the outcome is checked, so every callback, failed or not,
                        // moves toward the total.
                        uploadCount++;
                        Log.i("Upload", "开始上传第" + uploadCount + "张图片");
                        // A callback with no JSON ends this attempt: commit comes back and loading
                        // closes, though later callbacks still arrive.
                        if (jsonObject == null) {
                            commitButton.setEnabled(true);
                            dismissLoading();
                            showToast("提交评论图片失败");
                        } else {
                            UploadPhotoResponse response = JSON.parseObject(jsonObject.toString(), UploadPhotoResponse.class);
                            if (response == null || response.getMaterialBase() == null ||
                                    !response.getResponse().equalsIgnoreCase("success")) {
                                commitButton.setEnabled(true);
                                dismissLoading();
                                showToast("提交评论图片失败");
                            } else {
                                uploadStatus.put(bitmap, true);
                                uploadedUrls.add(response.getMaterialBase().getUrl());
                                // The final check runs only inside a successful callback, e.g.
                                // with three images where the first fails, the third success
                                // reaches count 3 and allImagesUploaded finds the gap, so the
                                // failure toast shows instead.
                                if (uploadCount == selectedBitmaps.size()) {
                                    if (allImagesUploaded()) {
                                        Log.i("Upload", "提交评论图片成功，开始提交到Xbed服务器");
                                        submitEvaluation();
                                    } else {
                                        commitButton.setEnabled(true);
                                        dismissLoading();
                                        showToast("提交评论图片失败");
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                // With no images the evaluation goes straight to the subclass.
                submitEvaluation();
            }
        }
    }

    /**
     * Shows the selected bitmaps followed by one camera tile for adding more while fewer than four
     * are chosen.
     */
    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int size = (selectedBitmaps == null) ? 0 : selectedBitmaps.size();
            // Examples: 0 images give 0 items and the separate upload button shows instead; 2 give
            // 3 items with the camera tile at index 2; 4 give 4 items and no tile.
            return (size != 0 && size < 4) ? size + 1 : size;
        }

        @Override
        public Object getItem(int position) {
            return getBitmapAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public Bitmap getBitmapAt(int position) {
            // Positions past the list return null, which getView draws as the camera tile.
            return position < selectedBitmaps.size() ? selectedBitmaps.get(position) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder;

            // New rows store their views in a holder set as the tag, so recycled rows skip
            // findViewById.
            if (convertView == null) {
                holder = new ImageViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.room_evaluation_grid_item, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_upload_image);
                holder.deleteButton = (ImageButton) convertView.findViewById(R.id.btn_delete_img);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }

            final Bitmap bitmap = getBitmapAt(position);
            // Only the camera tile is clickable, and only image tiles show a delete button.
            holder.imageView.setEnabled(bitmap == null);
            holder.deleteButton.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
            if (bitmap == null) {
                holder.imageView.setImageResource(R.drawable.ic_camera);
            } else {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 50 has no effect on the bytes handed to
                // ImageLoader2.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                byte[] byteArray = stream.toByteArray();
                ImageLoader2.displayImage(getContext(), byteArray, 4, holder.imageView);
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Asks only for the free slots, e.g. 1 image chosen allows 3 more.
                    MultiImageSelector.create().count(4 - selectedBitmaps.size()).multi()
                            .start(BaseEvaluationActivity.this, requestCode);
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Bounds-checked because the list can shrink before this stale row is clicked;
                    // the grid is then refreshed.
                    if (position < selectedBitmaps.size()) {
                        selectedBitmaps.remove(position);
                        notifyDataSetChanged();
                    }
                    // After the last image is removed the grid has no items, so the upload button
                    // and the hint text come back.
                    uploadImageButton.setVisibility(selectedBitmaps.isEmpty() ? View.VISIBLE : View.GONE);
                    mostPicText.setVisibility(selectedBitmaps.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });

            return convertView;
        }

        private class ImageViewHolder {
            ImageView imageView;
            ImageButton deleteButton;
        }
    }
}
