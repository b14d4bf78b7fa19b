package com.taldevex.xbed.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Radio button whose compound drawables (set in XML) are scaled to the height of its text, so an
 * icon of any size lines up with the label.
 */
public class CustomRadioButtonSize extends RadioButton {

    public CustomRadioButtonSize(Context context) {
        super(context);
    }

    public CustomRadioButtonSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        fitDrawablesToText();
    }

    public CustomRadioButtonSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fitDrawablesToText();
    }

    /**
     * Each drawable keeps its aspect ratio: its height becomes the text height and its width
     * follows. A drawable with no intrinsic size is left as it is.
     */
    private void fitDrawablesToText() {
        Paint.FontMetricsInt metrics = getPaint().getFontMetricsInt();
        int size = metrics.descent - metrics.ascent;
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable == null || drawable.getIntrinsicHeight() <= 0) {
                continue;
            }
            int width = drawable.getIntrinsicWidth() * size / drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, width, size);
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
