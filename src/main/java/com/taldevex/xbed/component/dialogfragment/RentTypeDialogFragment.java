/*
 * Two-button dialog in which both confirm and cancel pass the clicked view to the listener and
 * then dismiss. The listener tells the two choices apart by the view's id.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.Event;

public class RentTypeDialogFragment extends CustomDialogFragment {

    @Override
    protected void initView(View view) {
        // The cast requires extraData to be a String or null; any other type throws
        // ClassCastException.
        String data = (String) extraData;
    }

    @Event({R.id.confirm_tv, R.id.cancel_tv
    })
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                listener.onDialogClick(this, view, null);
                dismissDialog();
                break;
            case R.id.cancel_tv:
                listener.onDialogClick(this, view, null);
                dismissDialog();
                break;
        }
    }
}
