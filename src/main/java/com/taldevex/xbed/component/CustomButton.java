package com.taldevex.xbed.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that fades while disabled, so a button that cannot be tapped looks that way whatever its
 * background is.
 */
public class CustomButton extends Button {

    private static final float DISABLED_ALPHA = 0.4f;

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(isEnabled() ? 1f : DISABLED_ALPHA);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAlpha(isEnabled() ? 1f : DISABLED_ALPHA);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
