package com.taldevex.xbed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldevex.xbed.R;
import com.taldevex.xbed.utils.SessionUtils;

import org.xutils.view.annotation.Event;

/**
 * 登录失效提示页面
 *
 * Opened when the server answers 41020003 (token invalid). The session is cleared again here, so
 * the screen is safe to open from any caller; the user then logs in again or goes back home.
 */
public class InvalidTokenActivity extends BaseActivity {

    @Event({R.id.btn_login_again, R.id.btn_back_home})
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_again:// 重新登录
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.btn_back_home:// 返回首页
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_token);
        SessionUtils.logout();
    }
}
