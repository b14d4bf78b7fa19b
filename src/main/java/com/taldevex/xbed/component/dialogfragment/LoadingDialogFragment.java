/*
 * Shows a loading indicator in the LoadingDialog style by starting the frame animation held by its
 * image view. The animation is stopped when the dialog is dismissed.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.taldevex.xbed.R;

import org.xutils.view.annotation.ViewInject;

public class LoadingDialogFragment extends CustomDialogFragment {

    @ViewInject(R.id.img)
    private ImageView imageView;

    private AnimationDrawable animation;

    @Override
    protected void initView(View view) {
        // The cast requires the layout's image drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }

    @Override
    protected void applyStyle() {
        setStyle(0, R.style.LoadingDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // animation is null if initView never ran, hence the null check before stopping.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

}
