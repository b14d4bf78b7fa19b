/*
 * Shows whether the ID check and face recognition have passed, reading both from the app-wide
 * AppApplication state, and opens the matching screen when a row is tapped. Both rows are redrawn
 * in onResume. The ID row is also redrawn whenever IDAuthenticationActivity broadcasts its refresh
 * action, through a receiver registered in onCreate and unregistered in onDestroy. Tapping face
 * recognition when it has not passed asks StatusPresenter to load a status, and showEmpty then
 * opens the face screen.
 */
package com.taldevex.xbed.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.StatusPresenter;
import com.taldevex.xbed.view.EmptyView;
import com.taldevex.xbed.utils.AppApplication;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class IDAuthenticationMainActivity extends SwipeBackActivity implements EmptyView {

    @ViewInject(R.id.tv_face_identification_status)
    private TextView tvFaceIdentificationStatus;
    @ViewInject(R.id.tv_ID_authentication_status)
    private TextView tvIdAuthenticationStatus;
    private StatusPresenter presenter;
    /**
     * Refreshes only the ID status text; face status is redrawn in onResume.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.taldevex.push.action.REFRESH_ID_STATE".equals(intent.getAction())) {
                updateStatusText();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_authentication_main);
        presenter = new StatusPresenter(this);
        // Registering in onCreate rather than onResume lets the status update while this screen
        // sits behind the ID screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taldevex.push.action.REFRESH_ID_STATE");
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Face status is recalculated on each resume, so a pass recorded on the face screen shows
        // as soon as the user comes back.
        if (AppApplication.getInstance().isFaceRecognitionPassed()) {
            tvFaceIdentificationStatus.setActivated(true);
            tvFaceIdentificationStatus.setText(R.string.verified);
        } else {
            tvFaceIdentificationStatus.setActivated(false);
            tvFaceIdentificationStatus.setText(R.string.unverified);
        }
        updateStatusText();
    }

    @Event({R.id.view_ID_authentication, R.id.view_face_identification})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_ID_authentication:
                // Uses the same state 2 check as the ID screen, so a verified user gets a message
                // instead of the form.
                if (AppApplication.getInstance().getIdVerifyState() == 2) {  //如果已通过认证
                    showMessage(R.string.ID_recognition_verified);
                } else {
                    Intent intent = new Intent(this, IDAuthenticationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.view_face_identification:
                if (AppApplication.getInstance().isFaceRecognitionPassed()) {
                    showMessage(R.string.face_recognition_verified);
                } else {
                    // The loading dialog is hidden in showEmpty, which then opens the face
                    // identification screen.
                    showLoadingDialog();
                    presenter.loadStatus();
                }
                break;
        }
    }

    /**
     * Maps the global ID state to a label: 2 verified, 3 unapproved, 1 to be approved, and any
     * other value unverified. Only state 2 sets the view as activated.
     */
    private void updateStatusText() {
        if (AppApplication.getInstance().getIdVerifyState() == 2) {
            tvIdAuthenticationStatus.setActivated(true);
            tvIdAuthenticationStatus.setText(R.string.verified);
        } else {
            tvIdAuthenticationStatus.setActivated(false);
            if (AppApplication.getInstance().getIdVerifyState() == 3) {
                tvIdAuthenticationStatus.setText(R.string.unapproved);
            } else if (AppApplication.getInstance().getIdVerifyState() == 1) {
                tvIdAuthenticationStatus.setText(R.string.to_be_approved);
            } else {
                tvIdAuthenticationStatus.setText(R.string.unverified);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showEmpty() {
        hideLoading();
        Intent intent = new Intent(this, FaceIdentificationActivity.class);
        startActivity(intent);
    }
}
