/*
 * Lists check-in notices. The serializable payload is used as the list of texts for a
 * TextListAdapter shown in a ListView, and the confirm view dismisses.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;
import android.widget.ListView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.TextListAdapter;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 入住信息对话框.
 *
 */
public class CheckinNoticeDialogFragment extends CustomDialogFragment {

    @ViewInject(R.id.lv_checkin_notice)
    private ListView noticeList;

    @Event(R.id.tv_confirm)
    private void onConfirmClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    protected void initView(View anchor) {
        TextListAdapter adapter = new TextListAdapter(1);
        // Without a payload the adapter is still attached, just without setTexts being called.
        if (extraData != null)
            //noinspection unchecked
            adapter.setTexts((List) extraData);
        noticeList.setAdapter(adapter);
    }
}
