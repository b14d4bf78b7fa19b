/*
 * Evaluation screen for a cleaner, built on BaseEvaluationActivity, which provides the rating bar,
 * comment field, selected label ids and uploaded image URLs used here. initViews reads the
 * evaluation and order identifiers from the Intent. setupListeners fills in the cleaner's name,
 * head image and no-score label. submitEvaluation sends everything through
 * FilterPresenter.searchServices. The star rating maps to a zero-based index into the evaluation's
 * star terms, which supplies both the label list and the submitted star id.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.BaseLabel;
import com.taldevex.xbed.bean.BaseStarTerm;
import com.taldevex.xbed.bean.CleanEvaluation;
import com.taldevex.xbed.presenter.FilterPresenter;
import com.taldevex.xbed.utils.AppApplication;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class CleanEvaluationActivity extends BaseEvaluationActivity {


    @ViewInject(R.id.tv_cleaner_name)
    private TextView cleanerNameView;

    @ViewInject(R.id.tv_cleaner_score_no)
    private TextView noScoreView;

    @ViewInject(R.id.iv_head_image)
    private ImageView headImageView;

    private CleanEvaluation evaluation;

    private FilterPresenter presenter;

    private int checkInId;

    private String orderNo;

    private int roomId;

    public static Intent createIntent(Context context, CleanEvaluation evaluation, int checkInId, String orderNo, int roomId) {

        Intent intent = new Intent(context, CleanEvaluationActivity.class);
        intent.putExtra("extra_clean_evaluation", evaluation);
        intent.putExtra("extra_check_in_id", checkInId);
        intent.putExtra("extra_order_no", orderNo);
        intent.putExtra("extra_room_id", roomId);
        return intent;
    }

    /**
     * Returns the star id of the term for the current rating, or 0 when there is no such term.
     * Example: a rating of 3.0 gives index 2, so the third term's id is used; a rating of 2.5
     * gives (int) 1.5 = 1; a rating of 0 gives -1 and returns 0.
     */
    private int allImagesUploaded() {
        int rating = (int) (ratingBar.getRating() - 1);

        if (evaluation != null && evaluation.getCleanStarTerm() != null && !evaluation.getCleanStarTerm().isEmpty() && rating >= 0 && rating < evaluation.getCleanStarTerm().size()) {
            return evaluation.getCleanStarTerm().get(rating).getStarId();
        }

        return 0;
    }


    @Override
    protected List<BaseLabel> getLabels(int rating) {
        // Here rating is already a zero-based index. Returns null when there is no evaluation, no
        // terms, or the index is out of range.
        if (evaluation != null && evaluation.getCleanStarTerm() != null && !evaluation.getCleanStarTerm().isEmpty() && rating >= 0 && rating < evaluation.getCleanStarTerm().size()) {
            return evaluation.getCleanStarTerm().get(rating).getTermList();
        }
        return null;
    }



    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_evaluation;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            evaluation = (CleanEvaluation) intent.getSerializableExtra("extra_clean_evaluation");
            // -1 stands for a missing check-in id or room id.
            checkInId = intent.getIntExtra("extra_check_in_id", -1);
            orderNo = intent.getStringExtra("extra_order_no");
            roomId = intent.getIntExtra("extra_room_id", -1);
        }

        presenter = new FilterPresenter(this);
    }

    @Override
    protected void submitEvaluation() {
        // Sends the check-in id, comment text, order number, room id and star id, together with
        // the selected label ids and uploaded image URLs held by the base class, in a single call.
        presenter.searchServices(checkInId, VdsAgent.trackEditTextSilent(commentEdit).toString(), orderNo, roomId, allImagesUploaded(), selectedLabelIds, uploadedUrls);
    }

    @Override
    protected CharSequence getEmptyRatingMessage() {
        return "请先给管家打分";
    }

    @Override
    protected void setupListeners() {
        // The base listeners are set up first. The header is only filled when an evaluation was
        // passed in.
        super.setupListeners();

        if (evaluation != null) {

            cleanerNameView.setText(evaluation.getName());
            ImageLoader.getInstance().displayImage(evaluation.getHead(), headImageView, AppApplication.getInstance().getHeadImageOptions());

            // The no-score label is shown only when the evaluation carries no score.
            if (evaluation.getScore() == null) {
                noScoreView.setVisibility(View.VISIBLE);
            } else {
                noScoreView.setVisibility(View.GONE);
            }
        }
    }


}
