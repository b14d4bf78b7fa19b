/*
 * Base activity for screens that ask for an SMS or voice verification code and then run the resend
 * countdowns. sendValidCode passes the request to the presenter made in onCreate, and the answer
 * arrives in showImageCode or showCodeError. A null image code starts both one-second countdowns
 * on the handler. A non-null one opens the image verification dialog and re-enables both buttons.
 * onDestroy removes any pending ticks.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.ImageVerifyCodeInfo;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.ImageVerifyCodePresenter;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.view.ImageCodeView;

import org.xutils.view.annotation.ViewInject;

/**
 * 发送验证码Activity基础类
 */
public abstract class BaseValidCodeActivity extends SwipeBackActivity implements ImageCodeView {

    private static final String TAG = BaseValidCodeActivity.class.getName();

    @ViewInject(R.id.btn_get_valid_code)
    protected Button getCodeButton;
    @ViewInject(R.id.tv_get_voice_code)
    protected TextView voiceCodeButton;

    @ViewInject(R.id.tv_get_voice_code_hint)
    private TextView voiceCodeHint;
    @ViewInject(R.id.view_get_voice_code)
    private View voiceCodeContainer;

    private ImageVerifyCodePresenter presenter;

    // 短信验证码
    protected static final int MSG_COUNTDOWN = 0;
    /**
     * Seconds left before the SMS code can be requested again. The post-decrement shows the
     * current value first, so the label reads 60, 59 and so on down to 1, and the following tick
     * resets the field to 60 and re-enables the button.
     */
    private int countdown = 60;
    private int voiceCountdown = 60;
    // 语音验证码
    protected static final int MSG_VOICE_COUNTDOWN = 1;
    protected static final int MSG_COUNTDOWN_RESET = 2;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. That is
     * the main thread, so the views can be touched in handleMessage.
     */
    protected Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN:
                // MSG_COUNTDOWN_RESET runs the same tick, and each tick re-posts MSG_COUNTDOWN a
                // second later while time remains.
                case MSG_COUNTDOWN_RESET:
                    if (countdown > 0) {
                        getCodeButton.setText(String.format(getString(R.string.reget_verification_code), countdown--));
                        getCodeButton.setEnabled(false);
                        handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    } else {
                        countdown = 60;
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(R.string.get_verification_code);
                    }
                    break;

                case MSG_VOICE_COUNTDOWN:

                    // Same pattern as the SMS countdown, except only the hint text changes. At 0
                    // the hint is hidden, the voice container is shown again and its button is
                    // enabled.
                    if (voiceCountdown > 0) {
                        voiceCodeHint.setText(String.format(getString(R.string.reget_voice_verification_code), voiceCountdown--));
                        handler.sendEmptyMessageDelayed(MSG_VOICE_COUNTDOWN, 1000);
                    } else {
                        voiceCountdown = 60;
                        voiceCodeButton.setEnabled(true);
                        voiceCodeContainer.setVisibility(View.VISIBLE);
                        voiceCodeHint.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showImageCode(boolean isVoice, ImageVerifyCodeInfo imageVerifyCode) {
        if(imageVerifyCode != null) {
            Log.i(TAG, "Input image valid code!!");
            DialogHelper.showImageVerifyCodeDialog(this, imageVerifyCode);
            getCodeButton.setEnabled(true);
            voiceCodeButton.setEnabled(true);
        }else{
            Log.i(TAG, "onGetValidCodeSuccess!!");
            // After a successful send, both countdowns start together. The voice container stays
            // hidden and the hint visible until the voice countdown ends.
            handler.sendEmptyMessage(MSG_COUNTDOWN);
            voiceCodeContainer.setVisibility(View.GONE);
            voiceCodeHint.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(MSG_VOICE_COUNTDOWN);
        }
    }

    /**
     * 发送短信和语音验证码
     */
    protected void sendValidCode(boolean isVoice, String phone){
        presenter.requestVerifyCode(isVoice, phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ImageVerifyCodePresenter(this);
    }

    @Override
    public void showCodeError(boolean isVoice, String message) {
        // No countdown starts on error, and both buttons are enabled so the user can retry.
        showErrorText(message);
        getCodeButton.setEnabled(true);
        voiceCodeButton.setEnabled(true);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending tick, so no message reaches the views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

}
