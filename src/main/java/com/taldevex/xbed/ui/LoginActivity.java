/*
 * Logs a user in with a mobile number and a verification code sent by SMS or voice. Text watchers
 * enable the code and login buttons from the input state and from pending messages on the
 * inherited handler; clicks validate the number before sendValidCode or LodgerPresenter2.login.
 * The presenter answers through showLodgerInfo, which stores the token and profile in
 * AppApplication and finishes with RESULT_OK. For a newly registered account, a welcome dialog is
 * shown first. An RxBus subscription set up in initViews feeds the handler and is disposed in
 * onDestroy.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.LodgerInfo;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.presenter.LodgerPresenter2;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogUtils;
import com.taldevex.xbed.utils.StatusBarUtil;
import com.taldevex.xbed.utils.event.EventCodes;
import com.taldevex.xbed.utils.event.RxBus;
import com.taldevex.xbed.view.LodgerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseValidCodeActivity implements LodgerView {
    private static final String TAG = LoginActivity.class.getName();

    @ViewInject(R.id.img_back)
    private ImageView backButton;

    @ViewInject(R.id.img_login)
    private ImageView loginImage;

    @ViewInject(R.id.editext_mobile)
    private EditText mobileInput;

    @ViewInject(R.id.editext_valid_code)
    private EditText validCodeInput;

    @ViewInject(R.id.btn_login)
    private Button loginButton;

    @ViewInject(R.id.tv_login_notice)
    private TextView noticeText;

    private Disposable disposable;
    private LodgerPresenter2 presenter2;

    @Event({2131690014, 2131690019, 2131690021, 2131690022, 2131690005})
    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_voice_code:
                // The voice-code path checks for an empty number first, giving a separate prompt
                // before the format check.
                if (TextUtils.isEmpty(mobileInput.getText().toString())) {
                    showShortResToast(R.string.enter_mobile_first);
                    return;
                }
                if (!ClickUtils.isValidPhone(mobileInput.getText().toString())) {
                    showShortResToast(R.string.check_phone_hint);
                    return;
                }

                // Disabled before sending so the same request cannot be started twice while it is
                // running.
                voiceCodeButton.setEnabled(false);
                sendValidCode(false, mobileInput.getText().toString());
                break;
            case R.id.btn_get_valid_code:
                // Hides the keyboard before the check so the hint toast is not covered.
                ClickUtils.hideKeyboard(this, mobileInput);
                if (!ClickUtils.isValidPhone(mobileInput.getText().toString())) {
                    showShortResToast(R.string.check_phone_hint);
                    return;
                }
                getCodeButton.setEnabled(false);
                // Moves focus to the code field, where the user types next.
                validCodeInput.requestFocus();
                sendValidCode(true, mobileInput.getText().toString());
                break;
            case R.id.btn_login:
                // Only the number is checked here; an empty code is kept out because the watchers
                // disable this button whenever the code field is empty.
                if (!ClickUtils.isValidPhone(mobileInput.getText().toString())) {
                    showShortResToast(R.string.check_phone_hint);
                    return;
                }
                showLoadingDialog();
                presenter2.login(mobileInput.getText().toString(), validCodeInput.getText().toString());
                break;
            case R.id.img_back:
                LoginActivity.this.finish();
                break;
            case R.id.tv_login_notice:
                // The agreement URL comes from AppApplication and is opened by the notice text
                // under the login button.
                ClickUtils.openUrl(this, AppApplication.getInstance().getLicensingAgreement());
                break;
        }
    }

    private void initPresenter() {
        presenter2 = new LodgerPresenter2(this);
    }

    private void initViews() {
        // All three buttons start disabled; the text watchers below enable them once the inputs
        // allow it.
        getCodeButton.setEnabled(false);
        voiceCodeButton.setEnabled(false);
        loginButton.setEnabled(false);

        // For each codeFirst event, empty messages with what 2 and then 1 are sent to the
        // inherited handler, in that order.
        disposable = RxBus.getInstance()
                .observe(EventCodes.codeFirst, String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        handler.sendEmptyMessage(2);
                        handler.sendEmptyMessage(1);
                    }
                });
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        // The status bar is made transparent in onCreate before this runs, so the back button is
        // pushed down by the bar height plus 8 dp to sit below it.
        params.topMargin = StatusBarUtil.getStatusBarHeight(this) + ClickUtils.dp2px(this, 8.0F);
        params.leftMargin = ClickUtils.dp2px(this, 10.0F);
        params.leftMargin = ClickUtils.dp2px(this, 10.0F);
        backButton.setLayoutParams(params);

        // Builds one line from two string resources in two font colours, with the service-terms
        // part set apart from the notice.
        noticeText.setText(Html.fromHtml("<font color='#323232'>"+getString(R.string.login_notice)
                + "</font>" + " <font color=#00B5AC>" + getString(R.string.login_notice_service) + "</font>"));

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty number disables the code and login buttons and returns early, leaving
                // the voice button as it was.
                if (mobileInput.getText().toString().isEmpty()) {
                    getCodeButton.setEnabled(false);
                    loginButton.setEnabled(false);
                    return;
                }

                // Each code button is enabled only for a valid number and only while its own
                // handler message (what 1 for voice, 0 for SMS) is not pending.
                voiceCodeButton.setEnabled(!handler.hasMessages(1) && ClickUtils.isValidPhone(mobileInput.getText().toString()));
                getCodeButton.setEnabled(!handler.hasMessages(0) && ClickUtils.isValidPhone(mobileInput.getText().toString()));
                loginButton.setEnabled(!validCodeInput.getText().toString().isEmpty());
            }
        });

        validCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the mobile watcher, so login is enabled only when both fields hold text,
                // whichever field changed last.
                if (validCodeInput.getText().toString().isEmpty()) {
                    loginButton.setEnabled(false);
                }else{
                    loginButton.setEnabled(!mobileInput.getText().toString().isEmpty());
                }
            }
        });

        validCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!validCodeInput.getText().toString().isEmpty()) {
                    }
                }
            }
        });
    }

    @Override
    public void showError(String error) {
        // Only closes the dialog and shows the text; the inputs and buttons keep their state so
        // the user can retry.
        hideLoadingDialog();
        showErrorText(error);
    }

    @Override
    public void showLodgerInfo(String token, LodgerInfo lodgerInfo, boolean isLogin) {
        hideLoadingDialog();
        // The stored mobile is read from the input field, not from the response.
        AppApplication.getInstance().setMobile(mobileInput.getText().toString());
        AppApplication.getInstance().setRealName(lodgerInfo.getName());
        AppApplication.getInstance().setIdCardNo(lodgerInfo.getIdNo());
        AppApplication.getInstance().setHeadImage(lodgerInfo.getHeadImg());
        AppApplication.getInstance().setToken(token);
        AppApplication.getInstance().setFaceRecognitionPassed(Boolean.valueOf(lodgerInfo.isFaceRecognition()));
        AppApplication.getInstance().setXdollarValue(lodgerInfo.getXdollarValue());
        AppApplication.getInstance().setCouponActivityCount(lodgerInfo.getCouponActivityCount());
        AppApplication.getInstance().setIdVerifyState(lodgerInfo.getState());


        // isLogin false takes the registration path: the result is set and the screen finished
        // only when the dialog's confirm view is clicked.
        if (!isLogin) {
            DialogUtils.showDialogByResIdsWithTag(this, R.string.welcome_to_xbed, R.string.welcome_to_xbed_word,
                    R.string.ok, "dialog_register", new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment dialog, View view, View contentView) {
                            switch (view.getId()) {
                                case R.id.confirm_tv:
                                    dialog.dismiss();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtil.makeStatusBarTransparent(this);
        // The presenter is created before initViews, so every click handler finds it set.
        initPresenter();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the RxBus subscription so events no longer reach this activity's handler; it is
        // non-null because onCreate always runs initViews.
        disposable.dispose();
    }
}
