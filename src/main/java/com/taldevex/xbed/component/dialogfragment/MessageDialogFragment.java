/*
 * Shows the message text in a single-button dialog whose confirm view gets the listener
 * createClickListener builds for the root view.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;

public class MessageDialogFragment extends CustomDialogFragment {

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(createClickListener(view));
    }
}
