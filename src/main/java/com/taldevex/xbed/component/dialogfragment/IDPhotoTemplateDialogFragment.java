/*
 * Shows the ID card front and back templates plus a close icon; a tap anywhere on the root view
 * dismisses the dialog.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.utils.BitmapUtil;

/**
 * 身份证证件照模板.
 *
 */
public class IDPhotoTemplateDialogFragment extends CustomDialogFragment {

    @Override
    protected void initView(View anchor) {
        // The close icon gets no listener of its own, so closing relies on this root listener.
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        ImageView front = (ImageView) anchor.findViewById(R.id.iv_id_front);
        ImageView back = (ImageView) anchor.findViewById(R.id.iv_id_back);
        ImageView close = (ImageView) anchor.findViewById(R.id.iv_close);
        // The bitmaps are set in code through BitmapUtil with the host activity, which is attached
        // by the time onCreateView calls initView.
        front.setImageBitmap(BitmapUtil.decodeScreenSizedResource(getActivity(),
                R.drawable.id_card_font));
        back.setImageBitmap(BitmapUtil.decodeScreenSizedResource(getActivity(),
                R.drawable.id_card_back));
        close.setImageBitmap(BitmapUtil.decodeScreenSizedResource(getActivity(),
                R.drawable.close));
    }
}
