/*
 * Shows a title, message and confirm label taken from the arguments bundle in a single-button
 * dialog. loadArguments fills the strings that initView later writes into the views, so it has to
 * run first.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;

public class OneConfirmDialogFragment extends CustomDialogFragment{

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;

    private String title2;
    private String message2;
    private String confirmText;

    @Override
    protected void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        // Bundle.getString returns null for a missing key, and TextView shows null as empty text,
        // so an absent title, message or label simply stays blank.
        title2 = arguments.getString("extra_dialog_title");
        message2 = arguments.getString("extra_dialog_message");
        confirmText = arguments.getString("extra_dialog_confirm");
    }

    @Override
    protected void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        confirmView = (TextView) view.findViewById(R.id.confirm_tv);

        titleView.setText(title2);
        contentView.setText(message2);
        confirmView.setText(confirmText);

        // Passes null rather than the root view, unlike the dialogs that hand createClickListener
        // their view.
        confirmView.setOnClickListener(createClickListener(null));
    }
}
