/*
 * Shows a bottom-anchored dialog whose cancel view dismisses it and whose weixin button uses the
 * base class click listener.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;
import android.widget.ImageButton;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 入住人员选择对话框
 *
 */
public class AddCheckInPersonDialog extends CustomDialogFragment {
    @ViewInject(R.id.btn_weixin)
    private ImageButton weixinButton;

    @Override
    protected boolean isBottomGravity() {
        return true;
    }

    @Event(R.id.btn_cancel)
    private void onCancelClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(View anchor) {
        // The root view is the anchor. With no listener set, a weixin tap only dismisses;
        // otherwise the listener receives this fragment, the button and the root.
        weixinButton.setOnClickListener(createClickListener(anchor));
    }
}
