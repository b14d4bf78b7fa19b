/*
 * Shows an example of the face photo to take. When the user taps the photo button, it passes the
 * ID number and name it received from its launcher on to the camera screen. It sets RESULT_OK and
 * finishes right after starting the camera, and that result is what makes the launching screen
 * finish too.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.renvanix.activity.CameraActivity1;

public class FaceIdentificationExampleActivity extends SwipeBackActivity {

    private static final String EXTRA_ID_NO = "extra_id_no";
    private static final String EXTRA_USER_NAME = "extra_user_name";

    @ViewInject(R.id.iv_example)
    private ImageView exampleImage;
    @ViewInject(R.id.tv_hint2)
    private TextView hintText;

    private String idNumber;
    private String userName;

    /**
     * Both values are read back in readExtras under these same keys.
     */
    public static Intent newIntent(Context context, String idNo, String userName) {
        Intent intent = new Intent(context, FaceIdentificationExampleActivity.class);
        intent.putExtra(EXTRA_ID_NO, idNo);
        intent.putExtra(EXTRA_USER_NAME, userName);
        return intent;
    }

    @Event({R.id.btn_take_photo})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:
                // Either value is null if the launcher left it out, and it is passed on as is.
                startActivity(CameraActivity1.createIntent(this, idNumber, userName));
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void readExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            idNumber = intent.getStringExtra(EXTRA_ID_NO);
            userName = intent.getStringExtra(EXTRA_USER_NAME);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_face_identification_example);
        readExtras();
    }
}
