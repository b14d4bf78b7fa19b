package com.taldevex.xbed.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.taldevex.xbed.R;

/**
 * Coupon card behind the coupon texts the adapters fill in. It is drawn as a ticket with rounded
 * top corners and a row of half-circle notches along the bottom edge. Enabled coupons are
 * coloured, disabled ones grey, and a selected coupon gets a border.
 */
public class NewCouponView extends RelativeLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path ticketPath = new Path();
    private final Path notchPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private float notchRadius;
    private float notchGap;

    public NewCouponView(Context context) {
        super(context);
        init();
    }

    public NewCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A layout draws nothing by default; the ticket is drawn in onDraw, below the children.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 4 * density;
        notchRadius = 3 * density;
        notchGap = 4 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(getResources().getColor(R.color.coupon_selected_border));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        ticketPath.reset();
        ticketPath.addRoundRect(bounds, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                0, 0, 0, 0}, Path.Direction.CW);
        // Notches are centred on the bottom edge, spread evenly over the width.
        notchPath.reset();
        float step = 2 * notchRadius + notchGap;
        int count = (int) (w / step);
        if (count > 0) {
            float start = (w - count * step) / 2f + step / 2f;
            for (int i = 0; i < count; i++) {
                notchPath.addCircle(start + i * step, h, notchRadius, Path.Direction.CW);
            }
            ticketPath.op(notchPath, Path.Op.DIFFERENCE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setColor(getResources().getColor(isEnabled() ? R.color.coupon_enabled : R.color.coupon_disabled));
        canvas.drawPath(ticketPath, fillPaint);
        if (isSelected() && isEnabled()) {
            canvas.drawPath(ticketPath, borderPaint);
        }
    }
}
