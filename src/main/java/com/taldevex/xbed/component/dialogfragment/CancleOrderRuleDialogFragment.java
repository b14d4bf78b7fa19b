/*
 * Shows a fixed order-rule layout with nothing to fill in; its confirm view only dismisses the
 * dialog through an xUtils @Event handler.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.Event;

/**
 * 订单规则对话框
 *
 */
public class CancleOrderRuleDialogFragment extends CustomDialogFragment {

    @Override
    protected void initView(View anchor) {

    }

    @Event(R.id.confirm_tv)
    private void onConfirmClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
                dismiss();
                break;
            default:
                break;
        }
    }
}
