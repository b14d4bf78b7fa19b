/*
 * Displays a notice whose single confirm text view is wired to the listener that
 * createClickListener builds for this dialog's root view.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.ViewInject;

public class InvoiceOrderNoneDialogFragment extends CustomDialogFragment{

    @ViewInject(R.id.confirm_tv)
    private TextView confirmView;

    @Override
    protected void initView(View view) {
        confirmView.setOnClickListener(createClickListener(view));
    }
}
