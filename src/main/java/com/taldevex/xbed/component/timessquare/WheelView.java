/*
 * Draws a horizontal row of text items from one float scroll offset, where item i is centred when
 * the offset equals i times the item width, and turns touches into changes of that offset.
 * Dragging moves the offset directly and reports it to the listener. Lifting the finger, a tap or
 * a cancel picks a target item and starts an OverScroller animation toward it. computeScroll then
 * feeds the scroller position back into the offset each frame; when the animation ends it snaps
 * onto the target and reports the selection. setCurrentPosition jumps without animation and stops
 * any settle, so it never reports.
 */
package com.taldevex.xbed.component.timessquare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.taldevex.xbed.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚轮: 选中项居中显示, 左右拖动或点击切换, 松手后停在最近的一项
 */
public class WheelView extends View {

    /**
     * 滚轮回调
     */
    public interface OnWheelItemSelectedListener {
        /** 拖动中, offset 为滚动位置(像素) */
        void onWheelScrolled(WheelView view, int offset);

        /** 停下后选中了 position */
        void onWheelItemSelected(WheelView view, int position);
    }

    /**
     * Never null after setItems; an empty list turns off drawing and touch handling.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Target of the last settle or jump, kept within 0..size-1, or 0 when the list is empty.
     */
    private int currentPosition;
    /** 当前滚动位置, position * itemWidth 时该项居中 */
    private float scrollPosition;

    private final int itemWidth;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float selectedTextSize;
    private final int textColor;
    private final int selectedTextColor;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastX;
    private boolean dragging;
    /**
     * True from settleTo until computeScroll sees the scroller finish; only then is
     * onWheelItemSelected sent.
     */
    private boolean settling;

    private OnWheelItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        itemWidth = (int) (60 * density);
        textSize = 15 * scaledDensity;
        selectedTextSize = 19 * scaledDensity;
        textColor = getResources().getColor(R.color.wheel_text);
        selectedTextColor = getResources().getColor(R.color.wheel_text_selected);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(selectedTextColor);
        indicatorPaint.setStrokeWidth(2 * density);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        setCurrentPosition(currentPosition);
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * 直接选中 position, 不回调监听器
     */
    public void setCurrentPosition(int position) {
        // With an empty list min gives -1 and max lifts it to 0, so the offset becomes 0.
        currentPosition = Math.max(0, Math.min(position, items.size() - 1));
        // Stops a running settle so computeScroll neither overwrites this offset later nor reports
        // the old target.
        scroller.forceFinished(true);
        settling = false;
        scrollPosition = currentPosition * itemWidth;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(selectedTextSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Height fits the larger selected text plus padding and 16dp; width takes what the parent
        // offers, falling back to the suggested minimum.
        int desiredHeight = (int) (metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom()
                + (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int nearest = nearestPosition();
        // Only items near the centre are drawn: a 1080px view with 180px items gives 1080/180/2+2
        // = 5, so nearest-5 to nearest+5, clipped to the list.
        int half = getWidth() / itemWidth / 2 + 2;
        for (int i = Math.max(0, nearest - half); i <= Math.min(items.size() - 1, nearest + half); i++) {
            // Item i sits i slots right of the centre, shifted left by the offset; at offset
            // 2*itemWidth item 2 lands on centerX.
            float x = centerX + i * itemWidth - scrollPosition;
            boolean selected = i == nearest;
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            textPaint.setColor(selected ? selectedTextColor : textColor);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Subtracting the mean of ascent (negative) and descent moves the baseline so the
            // glyph box is centred on centerY.
            canvas.drawText(items.get(i), x, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
        float lineHalf = itemWidth / 4f;
        float lineY = getHeight() - indicatorPaint.getStrokeWidth();
        canvas.drawLine(centerX - lineHalf, lineY, centerX + lineHalf, lineY, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch catches the wheel mid-animation; the interrupted settle reports no
                // selection.
                scroller.forceFinished(true);
                settling = false;
                downX = lastX = event.getX();
                dragging = false;
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop stays a possible tap rather than a drag.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving right lowers the offset, bringing earlier items to the
                    // centre; clampScroll holds it between the first and last slot.
                    scrollPosition = clampScroll(scrollPosition - (event.getX() - lastX));
                    lastX = event.getX();
                    invalidate();
                    if (listener != null) {
                        listener.onWheelScrolled(this, (int) scrollPosition);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a drag the target is the slot nearest the fling end; a cancel without drag
                // returns to currentPosition; a tap picks the item under the finger, e.g. 100px
                // right of centre with 180px items gives round(0.56) = 1, the next item.
                int target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    float end = scrollPosition;
                    // Velocity is in px/s, so 0.2 means 0.2s of travel: -2000px/s (finger moving
                    // left) adds 400px, about two 180px items further on.
                    if (Math.abs(velocity) > minimumFlingVelocity) {
                        // 快速滑动时多走一段距离
                        end -= velocity * 0.2f;
                    }
                    target = Math.round(clampScroll(end) / itemWidth);
                } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // 取消: 回到当前选中项
                    target = currentPosition;
                } else {
                    // 点击: 选中点到的那一项
                    target = nearestPosition() + Math.round((event.getX() - getWidth() / 2f) / itemWidth);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                // Clamped again because a tap near an edge can point past either end of the list.
                settleTo(Math.max(0, Math.min(target, items.size() - 1)));
                return true;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!settling) {
            return;
        }
        // computeScroll runs while drawing, so each postInvalidateOnAnimation requests the next
        // frame until the scroller ends.
        if (scroller.computeScrollOffset()) {
            scrollPosition = scroller.getCurrX();
            postInvalidateOnAnimation();
        } else {
            settling = false;
            // Snaps exactly onto the slot, since the scroller works in whole pixels while a drag
            // leaves fractional offsets.
            scrollPosition = currentPosition * itemWidth;
            invalidate();
            if (listener != null) {
                listener.onWheelItemSelected(this, currentPosition);
            }
        }
    }

    private void settleTo(int position) {
        currentPosition = position;
        settling = true;
        int start = Math.round(scrollPosition);
        int distance = position * itemWidth - start;
        // Duration is 150ms plus 1ms per pixel, capped at 600ms: moving 360px takes 510ms, moving
        // 600px or more takes 600ms.
        scroller.startScroll(start, 0, distance, 0, Math.min(600, 150 + Math.abs(distance)));
        postInvalidateOnAnimation();
    }

    private int nearestPosition() {
        // Rounds to the closest slot: 250px with 180px items gives round(1.39) = 1.
        return Math.max(0, Math.min(Math.round(scrollPosition / itemWidth), items.size() - 1));
    }

    private float clampScroll(float position) {
        // The upper bound is the last item's slot; with an empty list it is negative and max
        // brings the result to 0.
        return Math.max(0, Math.min(position, (items.size() - 1) * itemWidth));
    }
}
