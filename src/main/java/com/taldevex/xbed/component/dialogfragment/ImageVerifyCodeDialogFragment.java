/*
 * Shows an image verification code for a phone number, checks the typed answer and announces
 * success on the event bus. The dialog's extra data seeds the first image, the phone and the text
 * mode in initView. After that an ImageVerifyPresenter fetches fresh images and verifies input,
 * answering through the VerifyCodeView methods. The change button stays disabled while a reload is
 * pending and is re-enabled by showVerifyCode or showError. The confirm path shows a loading
 * dialog, which showCodeError or refreshCode dismisses.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.ImageVerifyCodeInfo;
import com.taldevex.xbed.presenter.ImageVerifyPresenter;
import com.taldevex.xbed.utils.BitmapUtil;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.event.EventCodes;
import com.taldevex.xbed.utils.event.RxBus;
import com.taldevex.xbed.view.VerifyCodeView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ImageVerifyCodeDialogFragment extends CustomDialogFragment implements VerifyCodeView {

    @ViewInject(R.id.iv_picture_verify_code)
    private ImageView pictureView;
    @ViewInject(R.id.tv_change_picture_verify_code)
    private TextView changeButton;
    @ViewInject(R.id.editext_picture_verify_code)
    private EditText codeInput;
    /**
     * phone comes from the initial extra data. verifyCode is the token delivered with each image
     * and sent back with the typed answer; it stays null until an image info arrives.
     */
    private String phone, verifyCode;
    private ImageVerifyPresenter presenter;
    private Bitmap verifyBitmap;
    /**
     * Sent with each verification request. It defaults to true and is replaced by the initial
     * info's isText value.
     */
    private boolean textMode = true;

    /**
     * Records the token, decodes the Base64 image and swaps it in. The old bitmap is recycled only
     * after the view holds the new one, and only when it is a different, unrecycled object. If
     * decoding runs out of memory, a toast is shown and the view is given null.
     */
    private void showVerifyCode2(ImageVerifyCodeInfo verifyCodeInfo) {
        if (verifyCodeInfo == null) return;
        verifyCode = verifyCodeInfo.getVerifyCode();
        if (verifyCodeInfo.getImageVerifyCode() != null) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapUtil.decodeBase64Bitmap(verifyCodeInfo.getImageVerifyCode());
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                ClickUtils.showToast(context, "暂无法获取图形验证码，请稍后再试");
            }
            pictureView.setImageBitmap(bitmap);
            if (verifyBitmap != null && verifyBitmap != bitmap && !verifyBitmap.isRecycled()) {
                verifyBitmap.recycle();
                verifyBitmap = null;
                System.gc();
            }
            verifyBitmap = bitmap;
        }
    }

    @Event({R.id.tv_confirm, R.id.tv_change_picture_verify_code})
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                ClickUtils.hideKeyboard(context, codeInput);
                if (!ClickUtils.isValidPhone(phone)) {
                    ClickUtils.showToast(context, "手机号错误");
                    return;
                }
                if (verifyCode == null) {
                    ClickUtils.showToast(context, "请刷新图形验证码");
                    return;
                }
                // Only exactly four characters pass; for example, three or five typed characters
                // are rejected before any request is made.
                if (TextUtils.isEmpty(codeInput.getText().toString()) || codeInput.length() != 4) {
                    ClickUtils.showToast(context, "输入的验证码不正确");
                    return;
                }
                DialogHelper.showLoadingDialogForContext(context);
                presenter.verifyImageCode(textMode, phone, codeInput.getText().toString(), verifyCode);
                break;
            case R.id.tv_change_picture_verify_code:
                // A disabled view delivers no clicks, so taps during a pending reload are ignored
                // until showVerifyCode or showError re-enables it.
                changeButton.setEnabled(false);
                presenter.loadImageVerifyCode();
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // showVerifyCode2 returns early on null. A dialog opened without extra data therefore
        // keeps text mode true and a null phone, and confirm stops at the phone check.
        ImageVerifyCodeInfo info = (ImageVerifyCodeInfo) extraData;
        showVerifyCode2(info);
        if (info != null) {
            textMode = info.isText();
            phone = info.getPhone();
        }
        // The presenter only exists after initView, so click handling relies on initView having
        // run.
        presenter = new ImageVerifyPresenter(this);
    }

    @Override
    public void showVerifyCode(ImageVerifyCodeInfo codeInfo) {
        showVerifyCode2(codeInfo);
        changeButton.setEnabled(true);
    }

    @Override
    public void showError(String msg) {
        changeButton.setEnabled(true);
    }

    @Override
    public void showCodeError(String errorMsg) {
        DialogHelper.dismissLoadingDialog(context);
        ClickUtils.showToast(errorMsg);
    }

    @Override
    public void refreshCode() {
        DialogHelper.dismissLoadingDialog(context);
        // Success is posted under codeFirst before dismissing, so subscribers learn of it even
        // though the dialog closes right after.
        RxBus.getInstance().post(EventCodes.codeFirst, "图片验证成功");
        dismissDialog();
    }
}
