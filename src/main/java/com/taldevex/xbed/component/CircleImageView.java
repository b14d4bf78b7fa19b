/*
 * Draws circular images in onDraw and reuses one paint, one matrix and one path across frames
 * instead of allocating them on each draw. The circle is worked out afresh on every draw from the
 * current size and padding.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows its picture clipped to the largest circle that fits inside the padding.
 * A bitmap is drawn through a shader, scaled to cover the circle and centred; any other drawable
 * is drawn as usual inside a circular clip.
 */
public class CircleImageView extends ImageView {

    /**
     * Anti-aliased so that the circle's edge is smooth; its shader is replaced on each bitmap
     * draw.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when there is no drawable or when the padding leaves no room, which
        // also avoids a zero or negative radius.
        if (drawable == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        // For a content area of 100 by 60, the radius is 30 and the centre sits 50 and 30 in from
        // the top-left padding.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;

        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        // An empty bitmap would make the scale divide by zero, so it takes the clip branch
        // instead.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // Centre-crop: the shorter bitmap side is scaled to the circle's diameter.
            float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            // Centres the scaled bitmap on the circle. At radius 30, a 200 by 100 bitmap scales by
            // 0.6 to 120 by 60, and its corner is placed 60 left of and 30 above the centre.
            shaderMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2f,
                    centerY - bitmap.getHeight() * scale / 2f);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(centerX, centerY, radius, bitmapPaint);
        } else {
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
            // Saving before the clip and restoring afterwards keeps the circular clip from
            // affecting anything drawn later on this canvas.
            int saveCount = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
