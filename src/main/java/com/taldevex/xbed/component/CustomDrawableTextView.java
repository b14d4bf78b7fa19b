package com.taldevex.xbed.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text view whose left drawable stays next to the text when the text is centred, instead of
 * sitting at the left edge. The drawable and the text are drawn as one block in the middle, so the
 * text itself is laid out from the left and onDraw moves the block.
 */
public class CustomDrawableTextView extends TextView {

    public CustomDrawableTextView(Context context) {
        super(context);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        // Block width = text, plus gap and drawable when there is one. Shifting by half the free
        // space centres it. Multi-line text already fills the width and is not moved.
        float blockWidth = getPaint().measureText(getText().toString());
        if (left != null) {
            blockWidth += getCompoundDrawablePadding() + left.getIntrinsicWidth();
        }
        float freeWidth = getWidth() - getPaddingLeft() - getPaddingRight() - blockWidth;
        if (freeWidth > 0 && getLineCount() <= 1) {
            int saveCount = canvas.save();
            canvas.translate(freeWidth / 2f, 0);
            super.onDraw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.onDraw(canvas);
        }
    }
}
