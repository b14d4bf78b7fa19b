package com.taldevex.xbed.component.dialogfragment;

import android.view.View;

import com.taldevex.xbed.R;

import org.b.b.annotation.b;

public class RegisterDlogFragment extends CustomDialogFragment {

    @Override
    protected void initView(View view) {
        String data = (String) extraData;
    }

    @b(a = {R.id.confirm_tv
    })
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                // The listener gets the click with no extra data before the dialog closes.
                listener.onDialogClick(this, view, null);
                dismissDialog();
                break;
        }
    }
}
