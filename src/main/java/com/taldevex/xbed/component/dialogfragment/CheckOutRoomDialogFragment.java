/*
 * Confirms a check-out. An argument flag decides whether the early check-out notice is shown.
 * Confirm is forwarded to the click listener, and cancel dismisses.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 退房对话框
 *
 */
public class CheckOutRoomDialogFragment extends CustomDialogFragment {
    @ViewInject(R.id.tv_check_out_early)
    private TextView earlyCheckOutText;

    private boolean earlyCheckOut;

    @Event({R.id.cancel_tv, R.id.confirm_tv})
    private void onClickButton(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
                // Confirm does not dismiss here; the listener gets a null anchor and decides what
                // happens next.
                listener.onDialogClick(this, v, null);
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadArguments(Bundle args) {
        super.loadArguments(args);
        // This is read in onCreate, before initView runs. A missing key reads as false, which
        // hides the notice.
        earlyCheckOut = args.getBoolean("extra_is_early_check_out");
    }

    @Override
    protected void initView(View anchor) {
        if(earlyCheckOut) {
            earlyCheckOutText.setVisibility(View.VISIBLE);
        } else {
            earlyCheckOutText.setVisibility(View.GONE);
        }
    }

}
