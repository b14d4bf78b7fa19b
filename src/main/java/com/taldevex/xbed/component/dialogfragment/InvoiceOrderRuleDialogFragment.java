/*
 * Shows a static rules dialog. initView sets up nothing, and the confirm text view, bound through
 * the xUtils Event annotation, only dismisses the dialog.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.Event;

public class InvoiceOrderRuleDialogFragment extends CustomDialogFragment {

    @Override
    protected void initView(View view) {

    }

    @Event(R.id.confirm_tv)
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                dismissDialog();
                break;
        }
    }
}
