/*
 * Shows a command hint taken from the serializable payload, falling back to a hint stored in
 * AppPrefs; the confirm view dismisses.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.prefs.AppPrefs;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 口令提示对话框
 *
 */
public class HintOfCommandDlogFragment extends CustomDialogFragment {
    @ViewInject(R.id.hint_command_content)
    private TextView commandHintText;

    @Event(R.id.tv_confirm)
    private void onConfirmClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(View anchor) {
        String hintText = (String) extraData;
        // TextUtils.isEmpty treats null and empty alike, so a missing payload also falls back to
        // the stored hint.
        if(!TextUtils.isEmpty(hintText)) {
            commandHintText.setText(hintText);
        } else {
            commandHintText.setText(AppPrefs.getHintCommandContent());
        }
    }
}
