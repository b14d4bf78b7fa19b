/*
 * Confirmation dialog whose confirm view reports the click to the listener, with no extra view,
 * and then dismisses itself.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.Event;

public class RegisterDlogFragment extends CustomDialogFragment {

    @Override
    protected void initView(View view) {
        // The cast requires extraData to be a String or null; any other type throws
        // ClassCastException.
        String data = (String) extraData;
    }

    @Event({R.id.confirm_tv
    })
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                listener.onDialogClick(this, view, null);
                dismissDialog();
                break;
        }
    }
}
