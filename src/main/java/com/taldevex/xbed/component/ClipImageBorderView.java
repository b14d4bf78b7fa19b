/*
 * Draws a crop overlay: a translucent dark mask over everything outside a centered square, then a
 * white border around that square. The square's side is the view width minus twice
 * horizontalPadding. Its top and bottom gaps are recomputed on every draw, so only
 * horizontalPadding needs setting.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
    /**
     * 水平方向与View的边距
     */
    private int horizontalPadding;
    /**
     * 垂直方向与View的边距
     */
    private int verticalPadding;
    /**
     * 绘制的矩形的宽度
     */
    private int clipWidth;

    private int borderColor = Color.parseColor("#FFFFFF");
    /**
     * 边框的宽度 单位DP
     */
    private int borderWidth = 1;
    private Paint paint;

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 1dp default becomes pixels once, truncated: at density 2.75 it is 2px.
        borderWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources()
                        .getDisplayMetrics());
        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, width 1080, padding 40 and height 1600 give a 1000px square with 300px
        // above and below.
        clipWidth = getWidth() - horizontalPadding * 2;
        verticalPadding = (getHeight() - clipWidth) / 2;

        // 绘制四周的半透明遮罩
        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);
        // The side strips span the full height and the top and bottom strips cover only the inner
        // columns, so the four rectangles do not overlap.
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
                getHeight(), paint);
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
                verticalPadding, paint);
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding,
                getWidth() - horizontalPadding, getHeight(), paint);

        // 绘制边框
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke is centered on the rectangle's edge, so half the border width falls on the
        // mask.
        canvas.drawRect(horizontalPadding, verticalPadding, getWidth()
                        - horizontalPadding, getHeight() - verticalPadding, paint);
    }

    /**
     * Takes effect on the next onDraw; this setter does not request one.
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }

}
