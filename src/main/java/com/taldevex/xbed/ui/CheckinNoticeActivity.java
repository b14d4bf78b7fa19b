/*
 * Check-in notice screen built on InstructionActivity. It supplies the string-array resource for
 * the list items and the string resource for the description text.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;

import com.taldevex.xbed.R;

public class CheckinNoticeActivity extends InstructionActivity {

    /**
     * Needs no extras, because all content comes from resources.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CheckinNoticeActivity.class);
    }

    @Override
    protected int getListItemsResId() {
        return R.array.checkin_notice_array;
    }

    @Override
    protected int getDescriptionResId() {
        return R.string.checkin_notice;
    }
}
