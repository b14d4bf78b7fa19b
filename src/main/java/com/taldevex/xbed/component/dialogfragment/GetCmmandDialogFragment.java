/*
 * Shows a command with its name and phone, taken from an OrderCheckItem passed as the serializable
 * payload; the confirm view dismisses.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.OrderCheckItem;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 口令信息对话框
 *
 */
public class GetCmmandDialogFragment extends CustomDialogFragment {
    @ViewInject(R.id.tv_command_content)
    private TextView commandText;

    @ViewInject(R.id.tv_name_content)
    private TextView nameText;

    @ViewInject(R.id.tv_phone_content)
    private TextView phoneText;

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
        // Expects the payload to be an OrderCheckItem; the cast throws for any other type.
        OrderCheckItem item = (OrderCheckItem) extraData;
        // Each field is set only when non-empty, so a null or empty value leaves the text from the
        // layout in place.
        if(!TextUtils.isEmpty(item.getCommand())) {
            commandText.setText(item.getCommand());
        }

        if(!TextUtils.isEmpty(item.getCommandName())) {
            nameText.setText(item.getCommandName());
        }

        if(!TextUtils.isEmpty(item.getCommandPhone())) {
            phoneText.setText(item.getCommandPhone());
        }
    }
}
