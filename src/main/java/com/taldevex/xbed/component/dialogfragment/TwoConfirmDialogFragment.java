/*
 * Two-button confirm dialog. Its title, message and confirm label come from the same argument keys
 * as the one-button dialog, with an extra key for the cancel label. Both buttons get listeners
 * from createClickListener, built with a null view.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;

public class TwoConfirmDialogFragment extends CustomDialogFragment{

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;

    private String title3;
    private String message3;
    private String confirmText;
    private String cancelText;

    @Override
    protected void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        title3 = arguments.getString("extra_dialog_title");
        message3 = arguments.getString("extra_dialog_message");
        confirmText = arguments.getString("extra_dialog_confirm");
        // A missing cancel key yields null, which leaves the cancel label empty, just as for the
        // other texts.
        cancelText = arguments.getString("extra_dialog_cancel");
    }

    @Override
    protected void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        confirmView = (TextView) view.findViewById(R.id.confirm_tv);
        cancelView = (TextView) view.findViewById(R.id.cancel_tv);

        titleView.setText(title3);
        contentView.setText(message3);
        confirmView.setText(confirmText);
        cancelView.setText(cancelText);

        // Each button receives its own listener instance, and both are created from null rather
        // than the root view.
        confirmView.setOnClickListener(createClickListener(null));
        cancelView.setOnClickListener(createClickListener(null));
    }
}
