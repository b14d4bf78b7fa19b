/*
 * Shows a popup with take-photo, pick-photo and cancel buttons inflated from
 * pop_window_select_header. Cancel dismisses it, and the other two buttons do nothing until
 * setOnButtonClickListener hands them one shared listener. A finger lifted above the top of
 * pop_layout also dismisses it.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;

/**
 * 打开相册或相机
 */
public class PhotoSelectPopup extends PopupWindow {

    private View contentView; // contentview
    private Button takePhotoButton;// 拍照
    private Button pickPhotoButton;// 直接选取图片
    private Button cancelButton;// 取消

    //构造方法
    public PhotoSelectPopup(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_window_select_header, null);

        /**
         * 拍照选择图片
         */
        takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
        /**
         * 从相册选取图片
         */
        pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before the popup closes.
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take focus while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.anim_style);
        // Black at alpha 0x80 (128 of 255), set as the popup's background.
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));

        /**
         * 触摸事件
         */
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //弹出popWindow后，如果点击弹窗外部界面则弹窗退出
                int parentTop = contentView.findViewById(R.id.pop_layout).getTop();

                // y is measured from the top of contentView and compared with getTop of
                // pop_layout; only an ACTION_UP above that line dismisses.
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < parentTop) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the content, not just releases.
                return true;
            }
        });
    }

    /**
     * 添加点击事件
     */
    public void setOnButtonClickListener(View.OnClickListener onButtonClickListener) {
        // Both buttons get the same listener, so it has to tell them apart by the clicked view's
        // id.
        pickPhotoButton.setOnClickListener(onButtonClickListener);
        takePhotoButton.setOnClickListener(onButtonClickListener);
    }
}
