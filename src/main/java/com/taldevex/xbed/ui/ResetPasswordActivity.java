/*
 * Lets a guest reset a check-in password in two steps: request a verification code for an ID
 * suffix, then submit a 4-character code through SearchPresenter. The check-in and room ids come
 * from the Intent built by createIntent and are read in onCreate before the presenter is created.
 * The PasswordView overrides handle outcomes: they hide the loading dialog, show a message, and
 * either close the screen or start the countdowns in the handler. A successful reset hands the new
 * password back to the caller as an activity result, and onDestroy drops any pending countdown
 * ticks.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.taldevex.xbed.R;
import com.taldevex.xbed.presenter.SearchPresenter;
import com.taldevex.xbed.view.PasswordView;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ResetPasswordActivity extends BaseActivity implements PasswordView{

    /**
     * The extra keys written here must match the ones readExtras reads, or the ids silently fall
     * back to 0.
     */
    public static Intent createIntent(Context context, int checkInId, int roomId) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("extra_check_in_id", checkInId);
        intent.putExtra("extra_room_id", roomId);
        return intent;
    }

    @ViewInject(R.id.id_card_edit)
    private EditText idCardEdit;
    @ViewInject(R.id.identifying_code) private EditText identifyingCodeEdit;
    @ViewInject(R.id.button_get) private Button getCodeButton;
    @ViewInject(R.id.btn_reset_password) private Button resetButton;
    @ViewInject(R.id.btn_call_customer_hotline) private Button phoneButton;
    @ViewInject(R.id.tv_no_password_first) private TextView tvNoPasswordFirst;
    @ViewInject(R.id.tv_no_password_second) private TextView tvNoPasswordSecond;

    private SearchPresenter searchPresenter;
    protected static final int MSG_CODE_COUNTDOWN = 0;
    protected static final int MSG_VOICE_COUNTDOWN = 1;
    protected static final int MSG_DONE = 2;
    /**
     * Both counters start at 60 and count down by one per tick; they go back to 60 when they reach
     * 0 or when setButtonEnabled restarts them.
     */
    private int getCodeCountdown = 60;
    private int voiceCodeCountdown = 60;
    private int checkInId;
    private int roomId;
    /**
     * Drives two one-second countdowns on the main thread. Each tick reposts its own message, so a
     * countdown keeps running until it reaches 0, setButtonEnabled restarts it, or the activity
     * is destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CODE_COUNTDOWN:
                    if (getCodeCountdown > 0) {
                        // The post-decrement shows the current value and then lowers it, so a run
                        // shows 60 down to 1 and the tick that finds 0 restores the button.
                        getCodeButton.setText(String.format(
                                getString(R.string.reget_verification_code), getCodeCountdown--));
                        getCodeButton.setEnabled(false);
                        handler.sendEmptyMessageDelayed(MSG_CODE_COUNTDOWN, 1000);
                    } else {
                        getCodeCountdown = 60;
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(R.string.get_verification_code);
                    }
                    break;
                // Unlike the code countdown this one disables nothing; when it ends it reveals
                // tvNoPasswordSecond as the alternate way to request a code.
                case MSG_VOICE_COUNTDOWN:
                    if (voiceCodeCountdown > 0) {
                        tvNoPasswordFirst.setText(String.format(
                                getString(R.string.reget_voice_verification_code), voiceCodeCountdown--));
                        handler.sendEmptyMessageDelayed(MSG_VOICE_COUNTDOWN, 1000);
                    } else {
                        voiceCodeCountdown = 60;
                        tvNoPasswordSecond.setEnabled(true);
                        tvNoPasswordSecond.setVisibility(View.VISIBLE);
                        tvNoPasswordFirst.setText(R.string.cannot_get_verification_code);
                    }
                    break;
            }
        }
    };

    /**
     * xUtils routes clicks on these four ids here, so any new clickable id must be added to this
     * list as well.
     */
    @Event(value = {R.id.button_get, R.id.tv_no_password_second, R.id.btn_reset_password, R.id.btn_call_customer_hotline})
    private void onViewClicked(View v){
        switch (v.getId()){
            case R.id.button_get:
                ClickUtils.hideKeyboard(this, idCardEdit);
                // This branch and the tv_no_password_second branch send the same request and
                // differ only in the final flag (true here, false there) and in whether the
                // keyboard is hidden first.
                if (ClickUtils.isIdSuffixValid(VdsAgent.trackEditTextSilent(idCardEdit).toString())) {
                    showLoadingDialog();
                    searchPresenter.requestResetPwdCode(VdsAgent.trackEditTextSilent(idCardEdit).toString(), checkInId, true);
                } else {
                    showMessage("请输入身份证后六位");
                }
                break;
            case R.id.tv_no_password_second:
                if (ClickUtils.isIdSuffixValid(VdsAgent.trackEditTextSilent(idCardEdit).toString())) {
                    showLoadingDialog();
                    searchPresenter.requestResetPwdCode(VdsAgent.trackEditTextSilent(idCardEdit).toString(), checkInId, false);
                } else {
                    showMessage("请输入身份证后六位");
                }
                break;
            case R.id.btn_reset_password:
                ClickUtils.hideKeyboard(this, identifyingCodeEdit);
                // The raw length must be exactly 4, whereas the enabling watcher trims first; a
                // code with surrounding spaces enables the button but is ignored here without a
                // message.
                if (VdsAgent.trackEditTextSilent(identifyingCodeEdit).toString().length() == 4) {
                    showLoadingDialog();
                    searchPresenter.resetCheckinPassword(checkInId,VdsAgent.trackEditTextSilent(identifyingCodeEdit).toString(),roomId);
                }
                break;
            case R.id.btn_call_customer_hotline:
                DialogHelper.showCallHotlineDialog(this);
                break;
        }
    }

    private void readExtras(Intent intent) {
        // A missing extra yields 0, which is then sent to the presenter unchanged.
        checkInId = intent.getIntExtra("extra_check_in_id", 0);
        roomId = intent.getIntExtra("extra_room_id", 0);
    }

    private void setupTextWatchers() {
        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code button is enabled only at exactly six characters; this does not
                // call isIdSuffixValid, which the click handler checks again.
                if (VdsAgent.trackEditTextSilent(idCardEdit).toString().length()==6) {
                    getCodeButton.setEnabled(true);
                } else {
                    getCodeButton.setEnabled(false);
                }
            }
        });

        identifyingCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (VdsAgent.trackEditTextSilent(identifyingCodeEdit).toString().trim().length() == 4) {
                    resetButton.setEnabled(true);
                } else {
                    resetButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        hideLoadingDialog();
        showMessage(msg);
    }

    @Override
    public void showResult(String password, String msg) {
        showMessage(msg);
        hideLoadingDialog();
        if(!TextUtils.isEmpty(password)){
            Intent intent = new Intent();
            intent.putExtra("extra_password",password);
            setResult(RESULT_OK,intent);
        }

        finish();
    }

    @Override
    public void showCheckResult(boolean success,String msg) {
        hideLoadingDialog();
        showMessage(msg);
        if(success){
            getCodeButton.setEnabled(true);
        }else{
            tvNoPasswordSecond.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHint(String msg) {
        hideLoadingDialog();
        showMessage(msg);
        finish();
    }

    @Override
    public void setButtonEnabled(boolean isEnabled) {
        hideLoadingDialog();
        handler.removeMessages(MSG_CODE_COUNTDOWN);
        handler.removeMessages(MSG_VOICE_COUNTDOWN);
        getCodeCountdown = 60;
        voiceCodeCountdown = 60;
        handler.sendEmptyMessage(MSG_CODE_COUNTDOWN);
        handler.sendEmptyMessage(MSG_VOICE_COUNTDOWN);
        tvNoPasswordSecond.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return ResetPasswordActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setupTextWatchers();
        readExtras(getIntent());
        searchPresenter=new SearchPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // The countdown messages repost themselves, so they must be cleared here or they would
        // keep touching views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
