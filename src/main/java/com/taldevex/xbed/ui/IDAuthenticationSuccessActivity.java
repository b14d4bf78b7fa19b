/*
 * Shows the activity_id_authentication_success layout and closes itself when the back button is
 * clicked.
 */
package com.taldevex.xbed.ui;

import android.os.Bundle;
import android.view.View;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.Event;

/**
 * 实名认证资料提交成功提示页面
 */
public class IDAuthenticationSuccessActivity extends BaseActivity {

    @Event({R.id.btn_back})
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_authentication_success);
    }
}
