/*
 * Lets a user ask for a room door to be opened remotely. The user enters an ID number, asks for an
 * SMS or voice code sent to the phone stored in AppApplication, then submits the ID, the room id
 * and the code to VerifyPresenter.openDoor. The room id comes from the intent built by
 * createIntent. Text and focus listeners show the clear buttons and enable confirm only while both
 * fields are non-empty. The presenter reports success through dismissDialog, which opens the
 * success screen and finishes, and failure through showError.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.taldevex.xbed.R;
import com.taldevex.xbed.presenter.VerifyPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.view.SmsView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 远程开门
 */
public class RemoteOpenDoorActivity extends BaseValidCodeActivity implements SmsView{

  @ViewInject(R.id.editext_id_no)
  private EditText idNoEditText;
  @ViewInject(R.id.verification_code_editext)
  private EditText verificationCodeEditText;
  @ViewInject(R.id.btn_clear_id_no)
  private View clearIdNoView;
  @ViewInject(R.id.confirm_remote_open_door)
  private Button confirmButton;
  @ViewInject(R.id.clear_verification_code)
  private ImageButton clearCodeButton;

  /**
   * Created in onCreate; used only for openDoor.
   */
  private VerifyPresenter presenter3;

  /**
   * Read from the intent extra, and 0 when the extra is missing.
   */
  private int roomId;

  public static Intent createIntent(Context context, int roomId) {
    Intent intent = new Intent(context, RemoteOpenDoorActivity.class);
    // The key must match the one readRoomId reads.
    intent.putExtra("extra_room_id", roomId);
    return intent;
  }

  @Event({
      R.id.clear_verification_code, R.id.confirm_remote_open_door, R.id.btn_get_valid_code,
      R.id.btn_clear_id_no, R.id.btn_call_customer_hotline, R.id.tv_get_voice_code
  })
  private void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_clear_id_no: // 清除身份证号
        idNoEditText.setText("");
        break;
      case R.id.clear_verification_code: // 清除验证码
        verificationCodeEditText.setText("");
        break;
      case R.id.btn_get_valid_code: //获取验证码
        ClickUtils.hideKeyboard(this, idNoEditText);
        // The ID is checked before any code is sent, and the code goes to the stored phone, not to
        // anything typed here.
        if (!ClickUtils.isValidIdNo(idNoEditText.getText().toString())) {
          showResToast(R.string.wrong_id_number); // 身份证无效
        } else {
          // Disabled before the request so repeat taps cannot send more codes.
          getCodeButton.setEnabled(false);
          sendValidCode(true, AppApplication.getInstance().getPhone()); // 请求验证码
        }
        break;
      case R.id.tv_get_voice_code: //获取验证码
        // Unlike the SMS path, the voice path leaves the keyboard open.
        if (!ClickUtils.isValidIdNo(idNoEditText.getText().toString())) {
          showResToast(R.string.wrong_id_number); // 身份证无效
        } else {
          voiceCodeButton.setEnabled(false);
          sendValidCode(false, AppApplication.getInstance().getPhone()); // 请求验证码
        }
        break;
      case R.id.btn_call_customer_hotline:
        DialogHelper.showCallHotlineDialog(this);
        break;
      case R.id.confirm_remote_open_door: // 开门
        ClickUtils.hideKeyboard(this, idNoEditText);
        // The ID is checked first, then the code. parseInt is reached only after isValidCode
        // accepts the text, and it drops leading zeros, so "012345" is sent as 12345.
        if (!ClickUtils.isValidIdNo(idNoEditText.getText().toString())) {
          showResToast(R.string.wrong_id_number); // 身份证无效
        } else if (!ClickUtils.isValidCode(verificationCodeEditText.getText().toString())) {
          showResToast(R.string.check_valid_code); // 验证码无效
        } else {
          showLoadingDialog();
          presenter3.openDoor(idNoEditText.getText().toString(), roomId,
              Integer.parseInt(verificationCodeEditText.getText().toString()));
        }
        break;
      default:
        break;
    }
  }

  private void readRoomId() {
    if (getIntent() != null) {
      roomId = getIntent().getIntExtra("extra_room_id", 0);
    }
  }

  private void bindListeners() {
    // 身份证号输入框状态监听
    idNoEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The clear button and the confirm button follow the ID text. An empty ID disables both
        // buttons.
        if (idNoEditText.getText().toString().isEmpty()) {
          clearIdNoView.setVisibility(View.INVISIBLE);
          getCodeButton.setEnabled(false);
          confirmButton.setEnabled(false);
        } else {
          clearIdNoView.setVisibility(View.VISIBLE);
          // Re-enabled only while the handler holds no pending message with what 0, so typing
          // cannot re-arm the button while such a message is queued.
          getCodeButton.setEnabled(!handler.hasMessages(0));
          // Confirm needs both fields non-empty; the code field's watcher keeps the same rule from
          // its side.
          confirmButton.setEnabled(verificationCodeEditText.getText().toString().isEmpty() ? false : true);
        }
      }
    });
    idNoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        // The clear button shows only while the field has focus and holds text.
        if (b) {
          if (!idNoEditText.getText().toString().isEmpty()) {
            clearIdNoView.setVisibility(View.VISIBLE);
          }
        } else {
          clearIdNoView.setVisibility(View.INVISIBLE);
        }
      }
    });
    // 验证码输入框状态监听
    verificationCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if (b) {
          if (!verificationCodeEditText.getText().toString().isEmpty()) {
            clearCodeButton.setVisibility(View.VISIBLE);
          }
        } else {
          clearCodeButton.setVisibility(View.INVISIBLE);
        }
      }
    });
    verificationCodeEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (verificationCodeEditText.getText().toString().isEmpty()) {
          // GONE here but INVISIBLE in the ID watcher, so an empty code field also gives up the
          // button's layout space.
          clearCodeButton.setVisibility(View.GONE);
          confirmButton.setEnabled(false);
        } else {
          clearCodeButton.setVisibility(View.VISIBLE);
          confirmButton.setEnabled(idNoEditText.getText().toString().isEmpty() ? false : true);
        }
      }
    });
  }

  @Override
  public void showError(String error) {
    // Closes the loading dialog opened by the confirm click before showing the error.
    hideLoadingDialog();
    showErrorText(error);
  }

  @Override
  public Context getContext() {
    return this;
  }

  /**
   * Success callback for openDoor. finish() keeps Back from returning to this form.
   */
  @Override
  public void dismissDialog() {
    hideLoadingDialog();
    startActivity(new Intent(this, RemoteOpenDoorSuccessActivity.class));
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_remote_open_door);
    readRoomId();
    // Runs after setContentView because the listeners use the view fields.
    bindListeners();
    presenter3 = new VerifyPresenter(this);
  }
}
