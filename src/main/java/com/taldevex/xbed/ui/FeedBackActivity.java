/*
 * Runs a feedback screen where the user types a suggestion and submits it through a
 * ReviewPresenter, which reports back through the NetworkView callbacks. A check-in id passed in
 * the launching intent decides which presenter call is made: without it the text goes to
 * submitReviewText, with it to addFeedback. The activity is its own TextWatcher, keeping the
 * commit button state and the character counter in step with the input. Each submission shows a
 * loading dialog that is closed either by showError, which keeps the screen open, or by
 * hideProgress, which reports success and closes the screen.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.taldevex.xbed.R;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.ReviewPresenter;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.StringUtil;
import com.taldevex.xbed.view.NetworkView;

import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class FeedBackActivity extends SwipeBackActivity implements TextWatcher, NetworkView {
    @ViewInject(R.id.et_suggestion)
    private EditText suggestionInput;
    @ViewInject(R.id.btn_commit)
    private Button commitButton;
    @ViewInject(R.id.tv_input_count)
    private TextView countText;
    private ReviewPresenter feedBackPresenter;
    /**
     * Stays null unless the launching intent carries the check-in extra; null selects the plain
     * review submission in onClick.
     */
    private Integer checkInId;

    /**
     * Any intent built here carries the extra, so the feedback from such a launch is always sent
     * with addFeedback.
     */
    public static Intent createIntent(Context context, int checkInId) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra("extra_check_in_id", checkInId);
        return intent;
    }

    @Event({R.id.btn_commit, R.id.btn_call_customer_hotline, R.id.image_back})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // The 500 limit matches the counter text, which can still read past it, for
                // example "512/500", because the input is only checked here at submit time.
                if (suggestionInput.length() > 500) {
                    showShortResToast(R.string.wrong_suggestion_length);
                    return;
                }

                // Input containing emoji is rejected before any network call, so no loading dialog
                // is left open.
                if (ClickUtils.containsEmoji(VdsAgent.trackEditTextSilent(suggestionInput).toString())) {
                    showShortResToast(R.string.emoji_unsupport_msg);
                    return;
                }
                // The dialog opened here is closed only by showError or hideProgress, so every
                // presenter path has to end in one of them.
                showLoadingDialog();
                if (checkInId == null) {
                    feedBackPresenter.submitReviewText(VdsAgent.trackEditTextSilent(suggestionInput).toString());
                } else {
                    feedBackPresenter.addFeedback(checkInId, VdsAgent.trackEditTextSilent(suggestionInput).toString());
                }
                break;
            case R.id.btn_call_customer_hotline:
                DialogHelper.showCallHotlineDialog(this);
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    private void initViews() {
        suggestionInput.addTextChangedListener(this);
        feedBackPresenter = new ReviewPresenter(this);
        if (getIntent() != null && getIntent().hasExtra("extra_check_in_id")) {
            // The -1 default is never used, because hasExtra has already confirmed the key is
            // present.
            checkInId = getIntent().getIntExtra("extra_check_in_id", -1);
        }
    }

    @Override
    public void showError(String msg) {
        // On failure the activity stays open with the text intact, so the user can edit and tap
        // commit again.
        hideLoadingDialog();
        showErrorText(msg);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit: the button turns off when StringUtil.isEmpty reports empty text,
        // and 37 typed characters show as "37/500".
        commitButton.setEnabled(!StringUtil.isEmpty(s.toString()));
        countText.setText(String.format(Locale.CHINA, "%d/500", suggestionInput.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The presenter's completion callback is treated as success: close the dialog, show a
     * confirmation toast and leave the screen.
     */
    @Override
    public void hideProgress() {
        hideLoadingDialog();
        showShortResToast(R.string.commit_success);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // initViews uses the injected input view and reads the intent, so it runs only after the
        // layout has been set.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
