/*
 * Collects a command code plus a name and/or mobile number and validates them in order. When every
 * check passes, it posts an InputCommandEVent on the RxBus and closes. The hosting activity is
 * captured in initView and used as the context for error toasts.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.InputCommandEVent;
import com.taldevex.xbed.ui.MainActivity;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.event.RxBus;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class InputCommandDialogFragment extends CustomDialogFragment{

    @ViewInject(R.id.dialog_command)
    private EditText commandInput;
    @ViewInject(R.id.dialog_command_name)
    private EditText nameInput;
    @ViewInject(R.id.dialog_command_mobile)
    private EditText mobileInput;
    private MainActivity activity;

    @Override
    protected void initView(View view) {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Event({R.id.tv_cancel, R.id.tv_confirm})
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case R.id.tv_confirm:
                // The first failing check wins, in this order: empty command, fewer than six
                // characters, not 6 to 20 ASCII letters or digits, neither name nor mobile given,
                // then a non-empty mobile that fails the phone check. For example, abc12 fails on
                // length, abc-123 fails on the pattern, and abcdef with only a name passes.
                if(TextUtils.isEmpty(commandInput.getText().toString())) {
                    if (activity != null) {
                        ClickUtils.showToastRes(activity, R.string.no_command);
                    }
                } else if(commandInput.getText().toString().length() < 6) {
                    ClickUtils.showToastRes(activity, R.string.wrong_command);
                } else if(!commandInput.getText().toString().matches("^[0-9a-zA-Z]{6,20}$")) {
                    ClickUtils.showToastRes(activity, R.string.wrong_command);
                } else if(TextUtils.isEmpty(nameInput.getText().toString()) && TextUtils.isEmpty(mobileInput.getText().toString())) {
                    ClickUtils.showToastRes(activity, R.string.no_name_phone);
                } else if(!TextUtils.isEmpty(mobileInput.getText().toString()) && !ClickUtils.isValidPhone(mobileInput.getText().toString())) {
                    ClickUtils.showToastRes(activity, R.string.check_phone_hint);

                } else {
                	InputCommandEVent commandEVent = new InputCommandEVent(commandInput.getText().toString(), nameInput.getText().toString(),
                							mobileInput.getText().toString());
                    RxBus.getInstance().post(commandEVent);
                    dismissDialog();
                }
                break;
        }
    }
}
