package com.taldevex.xbed.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taldevex.xbed.R;

/**
 * Price range bar with two thumbs. Both progresses run from 0 to 100 and the low one never passes
 * the high one. The listener gets the range as values: progress * max / 100, so with max 2000 a
 * progress of 25 reports 500. Setting a progress from code does not call the listener; only a drag
 * does.
 */
public class SeekBarPressure extends View {

    private static final int PROGRESS_MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private double progressLow = 0;
    private double progressHigh = PROGRESS_MAX;
    private int max = PROGRESS_MAX;
    private float thumbRadius;

    private static final int THUMB_NONE = 0;
    private static final int THUMB_LOW = 1;
    private static final int THUMB_HIGH = 2;
    /** Both thumbs on one spot inside the bar: the first move's direction picks one */
    private static final int THUMB_EITHER = 3;
    private int draggedThumb = THUMB_NONE;
    private float downX;

    private OnSeekBarChangeListener onSeekBarChangeListener;

    public SeekBarPressure(Context context) {
        super(context);
        init();
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekBarPressure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackPaint.setColor(getResources().getColor(R.color.seek_bar_track));
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(getResources().getColor(R.color.seek_bar_range));
        rangePaint.setStrokeWidth(3 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(getResources().getColor(R.color.seek_bar_thumb));
        thumbBorderPaint.setColor(getResources().getColor(R.color.seek_bar_range));
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(1.5f * density);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        onSeekBarChangeListener = listener;
    }

    /**
     * The value reported for progress 100.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Clamped to 0..100 and to at most the high progress.
     */
    public void setProgressLow(double progress) {
        progressLow = Math.max(0, Math.min(progress, progressHigh));
        invalidate();
    }

    /**
     * Clamped to 0..100 and to at least the low progress.
     */
    public void setProgressHigh(double progress) {
        progressHigh = Math.min(PROGRESS_MAX, Math.max(progress, progressLow));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom() + 2;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float progressToX(double progress) {
        return (float) (trackLeft() + trackWidth() * progress / PROGRESS_MAX);
    }

    private double xToProgress(float x) {
        double progress = (x - trackLeft()) * PROGRESS_MAX / trackWidth();
        return Math.max(0, Math.min(PROGRESS_MAX, progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float lowX = progressToX(progressLow);
        float highX = progressToX(progressHigh);
        canvas.drawLine(trackLeft(), centerY, trackLeft() + trackWidth(), centerY, trackPaint);
        canvas.drawLine(lowX, centerY, highX, centerY, rangePaint);
        float radius = thumbRadius - thumbBorderPaint.getStrokeWidth();
        canvas.drawCircle(lowX, centerY, radius, thumbPaint);
        canvas.drawCircle(lowX, centerY, radius, thumbBorderPaint);
        canvas.drawCircle(highX, centerY, radius, thumbPaint);
        canvas.drawCircle(highX, centerY, radius, thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedThumb = pickThumb(event.getX());
                downX = event.getX();
                if (draggedThumb == THUMB_NONE) {
                    return false;
                }
                // Keeps a scrolling parent from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStartTrackingTouch();
                }
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedThumb != THUMB_NONE) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedThumb != THUMB_NONE) {
                    draggedThumb = THUMB_NONE;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onStopTrackingTouch();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The nearer thumb is taken. When both sit on the same spot, the low thumb is taken at the
     * right end (so it can move left), the high thumb at the left end, and elsewhere the one the
     * drag heads for.
     */
    private int pickThumb(float x) {
        float lowDistance = Math.abs(x - progressToX(progressLow));
        float highDistance = Math.abs(x - progressToX(progressHigh));
        if (Math.min(lowDistance, highDistance) > 2 * thumbRadius) {
            return THUMB_NONE;
        }
        if (lowDistance == highDistance) {
            return progressHigh >= PROGRESS_MAX ? THUMB_LOW : progressLow <= 0 ? THUMB_HIGH : THUMB_EITHER;
        }
        return lowDistance < highDistance ? THUMB_LOW : THUMB_HIGH;
    }

    /**
     * Drags move in whole progress steps, so with max 2000 the reported values step by 20.
     */
    private void moveThumb(float x) {
        if (draggedThumb == THUMB_EITHER) {
            if (x == downX) {
                return;
            }
            draggedThumb = x < downX ? THUMB_LOW : THUMB_HIGH;
        }
        double progress = Math.round(xToProgress(x));
        if (draggedThumb == THUMB_LOW) {
            progressLow = Math.min(progress, progressHigh);
        } else {
            progressHigh = Math.max(progress, progressLow);
        }
        invalidate();
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onPriceChanged(this, progressLow * max / PROGRESS_MAX,
                    progressHigh * max / PROGRESS_MAX);
        }
    }

    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch();

        void onStopTrackingTouch();

        /**
         * low and high are values, progress * max / 100.
         */
        void onPriceChanged(SeekBarPressure bar, double low, double high);
    }
}
