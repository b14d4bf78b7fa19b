/*
 * Runs the settings screen: it shows the app version, hides the logout button for signed-out
 * users, and handles clicks on feedback, about, logout and the service agreement. Feedback opens
 * only for a logged-in user and otherwise leads to the login screen. Logout asks for confirmation
 * first. It then sends a server logout request with the push client id and clears the local
 * session. Finally it broadcasts the logout action, sets RESULT_OK and finishes.
 */
package com.taldevex.xbed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.taldevex.xbed.R;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.SessionUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Settings activity
 */
public class SettingsActivity extends SwipeBackActivity {
  @ViewInject(R.id.tv_version)
  private TextView versionText;

  @ViewInject(R.id.btn_logout)
  private Button logoutButton;

  @Event({R.id.view_feed_back, R.id.view_about, R.id.btn_logout, R.id.tv_service})
  private void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.view_feed_back:
        if (AppApplication.getInstance().isLoggedIn()) {
          startActivity(new Intent(SettingsActivity.this, FeedBackActivity.class));
        } else {
          /* 未登录的情况下跳转至登录 */
          startActivityForResult(new Intent(SettingsActivity.this, LoginActivity.class), 0);
        }
        break;
      case R.id.view_about:
        ClickUtils.openUrl(this, "http://about.example");
        break;
      case R.id.btn_logout:
        DialogHelper.showFullFieldsDialog(this, R.string.hint, R.string.logout_msg,
            R.string.confirm, R.string.cancel,
            "dialog_logout", new DialogCallbacks.OnDialogClickListener() {
              @Override
              public void onDialogClick(DialogFragment dialog, View view, View view1) {
                // The dialog is dismissed for any button, but only the confirm button acts.
                dialog.dismiss();
                switch (view.getId()) {
                  case R.id.confirm_tv:
                    // The server request is only fired here, and the local session is cleared
                    // right after without waiting, so local logout happens whatever the server
                    // answers.
                    logout();
                    SessionUtils.logout();
                    // The broadcast lets other components that listen for this action react to the
                    // logout.
                    sendBroadcast(new Intent("com.taldevex.action.LOGOUT"));
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
              }
            });
        break;
      case R.id.tv_service:
        ClickUtils.openUrl(this, AppApplication.getInstance().getLicensingAgreement());
        break;
      default:
        break;
    }
  }

  /**
   * Runs once at creation, so the visibility is not refreshed if the login state changes while
   * this screen is open.
   */
  private void updateViews() {
    /* Update buttons */
    if (!AppApplication.getInstance().isLoggedIn()) {
      /* 隐藏信息 */
      logoutButton.setVisibility(View.GONE);
    }

    /* Update version */
    versionText.setText(ClickUtils.getVersionName(this));
  }

  private void logout() {
    // The outcome of this request is only logged and does not affect the screen.
    ApiRequests.logout(
        128,
        PushManager.getInstance().getClientid(this),
        new ResponseHandler(this) {

          @Override
          protected void onSuccess128() {
            super.onSuccess128();
            Log.i("LOG_OUT", "Logout Success!!");
          }

          @Override
          protected void onFailure128(String error) {
            super.onFailure128(error);
            Log.e("LOG_OUT", "Logout Failed, error = " + error);
          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    updateViews();
  }
}
