/*
 * Runs the check-in notice dialog's setup, then replaces the description text with the room
 * features string resource.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.ViewInject;

public class RoomFeaturesDialogFragment extends CheckinNoticeDialogFragment {

    @ViewInject(R.id.tv_description)
    private TextView descriptionView;

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Set after super.initView, so this text replaces whatever the parent wrote.
        descriptionView.setText(R.string.room_features);
    }
}
