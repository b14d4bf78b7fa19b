/*
 * Lets the user pick an arrival time from a full-width wheel at the bottom of the screen.
 * loadArguments supplies the time list and the current time. initView fills the wheel and
 * preselects the current time. On a button click, onButtonClick stores the wheel's selected text
 * in the clicked view's tag.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.WheelView;
import com.taldevex.xbed.utils.ClickUtils;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SelectArriveTimeDialogFragment extends CustomDialogFragment {

    @ViewInject(R.id.view_arrive_time_list)
    private WheelView timeWheel;

    @ViewInject(R.id.btn_confirm)
    private Button confirmButton;

    private List<String> timeList;
    private String currTime;

    @Event({R.id.tv_cancel
    })
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        timeList = arguments.getStringArrayList("extra_arrive_time_list");
        currTime = arguments.getString("extra_curr_time");
    }

    @Override
    protected void initView(View view) {
        timeWheel.setData(timeList);
        // Stretches the wheel to the screen width, and invalidate then redraws it at the new size.
        final LinearLayout.LayoutParams layoutParmas = (LinearLayout.LayoutParams) timeWheel
                .getLayoutParams();
        layoutParmas.width = ClickUtils.getScreenWidth(view.getContext());
        timeWheel.setLayoutParams(layoutParmas);
        timeWheel.invalidate();
        confirmButton.setOnClickListener(createClickListener(view));

        // Preselects only when the current time is in the list. For example, with 14:00, 15:00 and
        // 16:00 and a current time of 15:00, the wheel starts at index 1. A time not in the list
        // gives -1 and leaves the wheel's own default.
        if (timeList != null && !timeList.isEmpty() && currTime != null) {
            int position = timeList.indexOf(currTime);
            if (position != -1) {
                timeWheel.setDefault(position);
            }
        }
    }

    @Override
    protected boolean isBottomGravity() {
        return true;
    }

    @Override
    protected void onButtonClick(View view) {
        super.onButtonClick(view);
        //在view的tag中记录选中的到店时间
        view.setTag(timeWheel.getSelectedText());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog window exists, and makes the window span the
        // full width with a height that wraps its content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
