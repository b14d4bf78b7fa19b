/*
 * Collects a user's name and ID number before face identification, and enables the next button
 * only while both fields have text. On next it checks that the ID number is 18 characters and
 * stores both values on the application singleton, so they are prefilled the next time this screen
 * opens. It then starts the example screen for a result. When that screen reports success, this
 * one finishes as well.
 */
package com.taldevex.xbed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.MyEditText;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.StringUtil;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class FaceIdentificationActivity extends SwipeBackActivity {

    /**
     * Request code that onActivityResult matches in order to finish after the example screen
     * succeeds.
     */
    private static final int REQUEST_FACE_EXAMPLE = 10;

    @ViewInject(R.id.edtTxt_name)
    private MyEditText nameEdit;
    @ViewInject(R.id.edtTxt_id_number)
    private MyEditText idNumberEdit;
    @ViewInject(R.id.btn_next_step)
    private Button nextButton;

    @Event({R.id.btn_next_step, R.id.service_phone})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_phone:
                DialogHelper.showCallHotlineDialog(this);
                break;

            case R.id.btn_next_step:
                ClickUtils.hideSoftInput(this, nameEdit.getEditText());
                // Only the length is checked: any 18 characters pass, while 17 or 19 show the
                // wrong-ID toast.
                if (idNumberEdit.getString().length() != 18) {
                    showShortResToast(R.string.wrong_id_number);
                } else {
                    // The name goes through setCityName and the ID number through setDistrictName.
                    // initViews reads them back through the matching getters to prefill the
                    // fields.
                    AppApplication.getInstance().setCityName(nameEdit.getString());
                    AppApplication.getInstance().setDistrictName(idNumberEdit.getString());
                    startActivityForResult(FaceIdentificationExampleActivity.newIntent(this,
                            idNumberEdit.getString(),
                            nameEdit.getString()), REQUEST_FACE_EXAMPLE);
                }
                break;
        }
    }

    private void updateNextButtonState() {
        nextButton.setEnabled(!StringUtil.isEmpty(nameEdit.getString())
                && !StringUtil.isEmpty(idNumberEdit.getString()));
    }

    private void initViews() {
        nameEdit.setTextWatcher(new MyEditText.TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        idNumberEdit.setTextWatcher(new MyEditText.TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        // The watchers are attached before the stored values are set. The button state is then
        // recomputed once so it matches the prefilled text.
        nameEdit.setText(AppApplication.getInstance().getCityName());
        idNumberEdit.setText(AppApplication.getInstance().getDistrictName());
        updateNextButtonState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves this screen open, with its fields still filled.
        if (requestCode == REQUEST_FACE_EXAMPLE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_face_identification);
        initViews();
    }
}
