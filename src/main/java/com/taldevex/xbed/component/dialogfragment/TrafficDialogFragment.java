package com.taldevex.xbed.component.dialogfragment;

import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;

import org.b.b.annotation.c;

public class TrafficDialogFragment extends CheckinNoticeDialogFragment {

    @c(a = R.id.tv_description)
    private TextView descriptionView;

    @Override
    protected void initView(View view) {
        // Reuses the base notice dialog and swaps its description for the parking info text.
        super.initView(view);

        descriptionView.setText(R.string.parking_info);
    }
}
