/*
 * Dialog for entering a coupon code: cancel closes it, and confirm goes through the base class
 * click handling, with the trimmed code stored as the tapped view's tag.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 兑换优惠券对话框: 输入兑换码，确定后由 listener 取按钮 tag 中的兑换码.
 */
public class ChangeCouponDialogFragment extends CustomDialogFragment {

    @ViewInject(R.id.et_coupon_code)
    private EditText codeInput;

    @ViewInject(R.id.tv_confirm)
    private TextView confirmView;

    /**
     * Bound through the xUtils Event annotation rather than a listener set in code.
     */
    @Event(R.id.tv_cancel)
    private void onCancelClick(View view) {
        dismissDialog();
    }

    @Override
    protected void initView(View view) {
        // The confirm listener comes from the base class createClickListener, which leads to the
        // onButtonClick below.
        confirmView.setOnClickListener(createClickListener(view));
    }

    @Override
    protected void onButtonClick(View view) {
        super.onButtonClick(view);
        //在view的tag中记录输入的兑换码
        view.setTag(codeInput.getText().toString().trim());
    }
}
