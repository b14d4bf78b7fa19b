/*
 * Draws a vertical picker: each entry of dataList becomes a WheelItem drawn at its committed
 * position plus a shared drag offset, and an item in the centre band counts as selected and is
 * drawn larger. A drag sets the offset; a release commits it through finishScroll, after
 * smoothScroll animates it on a worker thread for a fast gesture. inertialScroll then moves items
 * 1 px at a time until the centred one is aligned, and settleSelection pulls the list back when
 * none is centred. Worker threads redraw through redrawHandler.
 */
package com.taldevex.xbed.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.taldevex.xbed.bean.CityInfo;
import com.taldevex.xbed.bean.DistrictInfo;
import com.taldevex.xbed.bean.ProvinceInfo;
import com.taldevex.xbed.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮View
 */
public class WheelView<T> extends View {
    private static final int MSG_INVALIDATE = 1;
    /**
     * Handler() binds to the looper of the thread that constructs the view, so worker threads
     * request invalidate by sending what = 1, the MSG_INVALIDATE value every sender here uses.
     */
    @SuppressLint("HandlerLeak")
    Handler redrawHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    WheelView.this.invalidate();
                    break;
            }
        }
    };
    /**
     * Used only to size a fling in smoothScroll; unrelated to visibleItemCount, which sets the
     * view's height.
     */
    private static final int VISIBLE_ITEM_COUNT = 3;
    private OnSelectListener selectListener;
    private float viewWidth;
    private float viewHeight;
    /**
     * Set only on ACTION_DOWN, so every move and release measures the whole distance since the
     * finger went down.
     */
    private int lastTouchY;
    private Paint dividerPaint;
    private boolean touching = false;
    private ArrayList<WheelItem> items = new ArrayList<>();
    private List<T> dataList = new ArrayList<>();
    private long touchDownTime = 0;
    /**
     * A release counts as a fling when the gesture lasted under 200 ms and moved more than 50 px.
     */
    private long flingThresholdMillis = 200;
    private int flingDistance = 50;
    /**
     * 间隔线颜色
     */
    private int dividerColor = Color.BLACK;
    /**
     * 间隔宽度
     */
    private float dividerWidth = 2.0f;
    /**
     * 文字最小 尺寸
     */
    private float minTextSize = 14.0f;
    /**
     * 文字最大尺寸
     */
    private float maxTextSize = 22.0f;
    /**
     * 文字高度
     */
    private int itemHeight = 50;
    /**
     * 可视文字 数量
     */
    private int visibleItemCount = 5;
    /**
     * 未选中 颜色
     */
    private int normalTextColor = Color.BLACK;
    /**
     * 选中 颜色
     */
    private int selectedTextColor = Color.MAGENTA;
    /**
     * Height of the bands drawShadows paints at the top and bottom edges.
     */
    private float gradientHeight = 48.0f;
    private boolean interactive = true;
    /**
     * 自动 居中
     */
    private boolean autoCenter = true;
    /**
     * True while rebuildItems clears and refills items, so drawItems skips a half-built list.
     */
    private boolean rebuilding = false;

    public WheelView(Context context) {
        super(context);
        // Without attributes the field defaults apply: 5 items of 50 px make the view 250 px tall.
        viewHeight = (float) itemHeight * visibleItemCount;
        rebuildItems();
    }

    public WheelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
        rebuildItems();
    }

    public WheelView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
        rebuildItems();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedarray = context.obtainStyledAttributes(attrs, R2.styleable.WheelView);
        // Unset attributes fall back to these defaults, which differ from the field initialisers:
        // 32 px items, 7 visible, red selection.
        itemHeight = (int) typedarray.getDimension(4, 32.0F);
        minTextSize = typedarray.getDimension(1, 14.0F);
        maxTextSize = typedarray.getDimension(3, 22.0F);
        visibleItemCount = typedarray.getInt(5, 7);
        normalTextColor = typedarray.getColor(0, Color.BLACK);
        selectedTextColor = typedarray.getColor(2, Color.RED);
        dividerColor = typedarray.getColor(6, Color.BLACK);
        dividerWidth = typedarray.getDimension(7, 2.0F);
        gradientHeight = typedarray.getDimension(8, 48.0F);
        autoCenter = typedarray.getBoolean(9, true);
        interactive = typedarray.getBoolean(10, true);
        typedarray.recycle();
        // Recomputed because itemHeight and visibleItemCount may have just changed.
        viewHeight = (float) itemHeight * visibleItemCount;
    }

    /**
     * Exceptions thrown while drawing are dropped, so the frame keeps whatever was drawn before
     * the failure.
     */
    private synchronized void drawItems(Canvas canvas) {
        if (!rebuilding)
            try {
                for (WheelItem wheelItem : items)
                    wheelItem.drawItem(canvas, getMeasuredWidth());
            } catch (Exception e) {
            }
    }

    /**
     * A worker thread sets every item's scrollOffset to distance plus 0, 10, 20, … px every 5 ms
     * until the added part reaches itemHeight * 3. The sign follows the sign of distance.
     */
    private synchronized void smoothScroll(final int distance) {
        new Thread(new Runnable() {
            public void run() {
                int scroll = 0;
                while (scroll < itemHeight * VISIBLE_ITEM_COUNT) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException interruptedexception) {
                        interruptedexception.printStackTrace();
                    }
                    // moveItems replaces each item's scrollOffset rather than adding to it, so
                    // each step lands at an absolute offset from the committed positions.
                    moveItems(distance <= 0 ? distance - scroll : distance + scroll);
                    scroll += 10;
                }

                // scroll is one step past the last applied step, so 10 is taken off. At
                // itemHeight 50, the last applied step was 140, so finishScroll commits
                // distance ±140 into position. Its listener calls run on the UI thread.
                final int committed = distance <= 0 ? distance - scroll + 10 : distance + scroll - 10;
                redrawHandler.post(new Runnable() {
                    public void run() {
                        finishScroll(committed);
                        settleSelection();
                    }
                });
            }
        }).start();
    }

    private void drawDividers(Canvas canvas) {
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
            dividerPaint.setAntiAlias(true);
            dividerPaint.setStrokeWidth(dividerWidth);
        }
        canvas.drawLine(0.0F, viewHeight / 2.0F - (float) (itemHeight / 2) + 2.0F, viewWidth, viewHeight / 2.0F - (float) (itemHeight / 2) + 2.0F, dividerPaint);
        canvas.drawLine(0.0F, viewHeight / 2.0F + (float) (itemHeight / 2) - 2.0F, viewWidth, viewHeight / 2.0F + (float) (itemHeight / 2) - 2.0F, dividerPaint);
    }

    /**
     * When no item is in the centre band the list was dragged past an end: a negative centre
     * offset for the first item means it lies below the band, so the list moves up by that amount;
     * otherwise the last item lies above it and the list moves down by its offset. The listener
     * then hears the newly centred item. Does nothing when autoCenter is false or the list is
     * empty.
     */
    private void settleSelection() {
        if (autoCenter) {
            if (items.isEmpty()) {
                return;
            }
            boolean arrived = false;
            for (WheelItem item : items) {
                if (item.isInCenter()) {
                    arrived = true;
                    break;
                }
            }
            if (!arrived) {
                int centerOffset = (int) items.get(0).getCenterOffset();
                if (centerOffset < 0)
                    offsetItems(centerOffset);
                else
                    offsetItems((int) items.get(items.size() - 1).getCenterOffset());
                for (WheelItem item : items) {
                    if (item.isInCenter()) {
                        if (selectListener != null)
                            selectListener.onItemSelected(item.index, item.text);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sets, not adds, the drag offset on every item; positions stay unchanged until finishScroll
     * commits.
     */
    private void scrollBy(int i) {
        for (WheelItem item : items)
            item.setScrollOffset(i);

        invalidate();
    }

    private void drawShadows(Canvas canvas) {
        LinearGradient linearGradient = new LinearGradient(0.0F, 0.0F, 0.0F, gradientHeight, 0xf2f2f2, 0xf2f2f2, Shader.TileMode.MIRROR);
        Paint paint = new Paint();
        paint.setShader(linearGradient);
        canvas.drawRect(0.0F, 0.0F, viewWidth, gradientHeight, paint);
        LinearGradient linearGradient2 = new LinearGradient(0.0F, viewHeight - gradientHeight, 0.0F, viewHeight, 0xf2f2f2, 0xf2f2f2, Shader.TileMode.MIRROR);
        Paint paint2 = new Paint();
        paint2.setShader(linearGradient2);
        canvas.drawRect(0.0F, viewHeight - gradientHeight, viewWidth, viewHeight, paint2);
    }

    /**
     * A new list starts at the top with item i at i * itemHeight, so in a 250 px view of 50 px
     * items item 2 is centred until setDefault moves another there. Entries of other types keep
     * empty text.
     */
    private void rebuildItems() {
        rebuilding = true;
        items.clear();
        WheelItem wheelItem;
        for (int i = 0; i < dataList.size(); i++) {
            wheelItem = new WheelItem();
            wheelItem.index = i;
            if (dataList.get(i) instanceof ProvinceInfo) {
                wheelItem.text = ((ProvinceInfo) dataList.get(i)).getName();
            } else if (dataList.get(i) instanceof CityInfo) {
                wheelItem.text = ((CityInfo) dataList.get(i)).getName();
            } else if (dataList.get(i) instanceof DistrictInfo) {
                wheelItem.text = ((DistrictInfo) dataList.get(i)).getName();
            } else if (dataList.get(i) instanceof String) {
                wheelItem.text = (String) dataList.get(i);
            }
            wheelItem.offsetX = 0;
            wheelItem.position = i * itemHeight;
            items.add(wheelItem);
        }
        rebuilding = false;
    }

    /**
     * Called from the smoothScroll worker thread, so the redraw goes through redrawHandler instead
     * of invalidate.
     */
    private void moveItems(int distance) {
        for (WheelItem item : items)
            item.setScrollOffset(distance);
        Message msg = new Message();
        msg.what = 1;
        redrawHandler.sendMessage(msg);
    }

    /**
     * No break, so when two neighbours share the centre band both are reported; in a 250 px view
     * of 50 px items, tops at 60 and 110 both count.
     */
    private void notifyScrolling() {
        if (selectListener != null) {
            for (WheelItem item : items) {
                if (item.isInCenter()) {
                    selectListener.onItemScrolled(item.index, item.text);
                }
            }
        }
    }

    /**
     * Commits a release of distance px. The centred item is looked up first, scanning from the top
     * for a downward move and from the bottom otherwise, which picks between two items sharing the
     * band. Its centre offset comes from position plus the scrollOffset the last move applied, and
     * inertialScroll later closes that gap.
     */
    private void finishScroll(int distance) {
        int centerOffset = 0;
        if (distance > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isInCenter()) {
                    centerOffset = (int) items.get(i).getCenterOffset();
                    if (selectListener != null) {
                        selectListener.onItemSelected(items.get(i).index, items.get(i).text);
                    }
                    break;
                }
            }
        } else {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).isInCenter()) {
                    centerOffset = (int) items.get(i).getCenterOffset();
                    if (selectListener != null) {
                        selectListener.onItemSelected(items.get(i).index, items.get(i).text);
                    }
                    break;
                }
            }
        }
        // offsetBy clears scrollOffset and adds distance to position, making the drag permanent.
        for (WheelItem item : items) {
            item.offsetBy(distance);
        }
        inertialScroll(centerOffset);
        Message msg = new Message();
        msg.what = 1;
        redrawHandler.sendMessage(msg);
    }

    /**
     * Moves every item 1 px per step, one step every 2 ms, toward the centre. For a distance of 20
     * the loop runs 20 steps, about 40 ms. onItemSelected below is posted to the UI thread, where
     * a listener may set other wheels' data and touch views.
     */
    private synchronized void inertialScroll(final int distance) {
        new Thread(new Runnable() {
            public void run() {
                // Step count and sign; a distance of 0 skips the loop.
                int fast = distance > 0 ? distance : -distance;
                int direction = distance > 0 ? 1 : -1;
                while (fast > 0) {
                    fast--;
                    for (WheelItem item : items) {
                        item.offsetBy(1 * direction);
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    redrawHandler.sendMessage(msg);
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException interruptedexception) {
                        interruptedexception.printStackTrace();
                    }
                }
                for (WheelItem item : items) {
                    item.offsetBy(fast * direction);
                }
                Message msg = new Message();
                msg.what = 1;
                redrawHandler.sendMessage(msg);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
                redrawHandler.post(new Runnable() {
                    public void run() {
                        for (WheelItem item : items) {
                            if (item.isInCenter()) {
                                if (selectListener != null) {
                                    selectListener.onItemSelected(item.index, item.text);
                                }
                                break;
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Shifts committed positions and clears drag offsets; used to snap the list back or to a
     * default item.
     */
    private void offsetItems(int distance) {
        for (WheelItem item : items) {
            item.offsetBy(distance);
        }
        Message msg = new Message();
        msg.what = 1;
        redrawHandler.sendMessage(msg);
    }

    public String getItemText(int index) {
        // items is never reassigned, so an index outside 0 to size - 1 throws
        // IndexOutOfBoundsException.
        return items == null ? "" : items.get(index).text;
    }

    public void updateData(List<T> data) {
        setData(data);
        invalidate();
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public int getListSize() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the first centred item from the top, or -1 when none is in the band, such as with no
     * data or after dragging past an end.
     */
    public int getSelected() {
        for (WheelItem item : items) {
            if (item.isInCenter())
                return item.index;
        }
        return -1;
    }

    public String getSelectedText() {
        for (WheelItem item : items) {
            if (item.isInCenter())
                return item.text;
        }
        return "";
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawItems(canvas);
        // Shadows are painted after the items so they lie over them.
        drawShadows(canvas);
    }

    protected void onLayout(boolean flag, int i, int j, int k, int l) {
        super.onLayout(flag, i, j, k, l);
    }

    protected void onMeasure(int i, int j) {
        // getWidth is the width from the previous layout, 0 on the first pass, so the height is
        // fixed to visibleItemCount * itemHeight only once the view has been laid out.
        super.onMeasure(i, j);
        viewWidth = getWidth();
        if (viewWidth != 0.0F) {
            setMeasuredDimension(getWidth(), visibleItemCount * itemHeight);
            viewWidth = getWidth();
        }
    }

    /**
     * Action codes 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL; a
     * cancel is handled like a release. Events are consumed even when the view is not interactive.
     */
    public boolean onTouchEvent(MotionEvent motionevent) {
        if (!interactive)
            return true;
        int i = (int) motionevent.getY();
        switch (motionevent.getAction()) {
            case 0:
                touching = true;
                lastTouchY = (int) motionevent.getY();
                touchDownTime = System.currentTimeMillis();
                break;
            case 3:
            case 1:
                Log.i("tag", "getSelected=" + getSelected() + "  dataList.size()=" + dataList.size());
                // A release after 150 ms that moved 80 px is a fling for smoothScroll; after 300
                // ms, or after only 40 px, finishScroll commits it directly.
                int k = Math.abs(i - lastTouchY);
                long l = System.currentTimeMillis() - touchDownTime;
                if (l < flingThresholdMillis && k > flingDistance) {
                    // touching clears at once although the fling animation keeps running on its
                    // thread.
                    smoothScroll(i - lastTouchY);
                    touching = false;
                    break;
                }
                finishScroll(i - lastTouchY);
                settleSelection();
                touching = false;
                break;
            case 2:
                // Distance since ACTION_DOWN, not since the last move, which scrollBy applies as
                // the absolute drag offset.
                int j = i - lastTouchY;
                scrollBy(j);
                notifyScrolling();
                break;
        }
        return true;
    }

    public void setData(List<T> data) {
        // Replaces the list reference and rebuilds, dropping any scroll position without calling
        // the listener.
        dataList = data;
        rebuildItems();
    }

    /**
     * Snaps the item at position into the centre slot without telling the listener: on a fresh 250
     * px view of 50 px items, setDefault(4) moves every item up 100 px, taking item 4 from 200 to
     * 100.
     */
    public void setDefault(int position) {
        if (position <= items.size() - 1) {
            offsetItems((int) (items.get(position).getCenterOffset()));
        }
    }

    public void setEnable(boolean flag) {
        interactive = flag;
    }


    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }


    public interface OnSelectListener {
        /**
         * Called from finishScroll, from settleSelection and at the end of inertialScroll, so one
         * release can report more than once.
         */
        void onItemSelected(int index, String text);

        /**
         * Called during a drag for each item in the centre band.
         */
        void onItemScrolled(int index, String text);
    }

    private class WheelItem {
        private TextPaint textPaint;
        private Rect textBounds;
        public int index = 0;
        public String text = "";
        /**
         * Horizontal shift added when drawing; rebuildItems sets it to 0.
         */
        public int offsetX = 0;
        /**
         * Committed top of the item in px; scrollOffset holds the uncommitted drag on top of it.
         */
        public int position = 0;
        public int scrollOffset = 0;

        public void setScrollOffset(int scrollOffset) {
            this.scrollOffset = scrollOffset;
        }

        public void drawItem(Canvas canvas, int width) {
            if (textPaint == null) {
                textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
            }
            if (textBounds == null) {
                textBounds = new Rect();
            }
            // The size shrinks with distance from the slot: with sizes 14 and 22 and 50 px items,
            // an item 25 px off is drawn at 18, an aligned one at 22.
            if (isInCenter()) {
                textPaint.setColor(selectedTextColor);
                float f = getCenterOffset();
                float f1 = f <= 0.0F ? -f : f;
                float f2 = minTextSize + ((maxTextSize - minTextSize) * (1.0F - f1 / itemHeight));
                textPaint.setTextSize(f2);
            } else {
                textPaint.setColor(normalTextColor);
                textPaint.setTextSize(minTextSize);
            }
            // Shortens only the drawn copy, so the stored text stays whole.
            String shown = (String) TextUtils.ellipsize(text, textPaint, width, TextUtils.TruncateAt.END);
            textPaint.getTextBounds(shown, 0, shown.length(), textBounds);
            if (isVisible()) {
                if (viewWidth == 0.0F)
                    viewWidth = getWidth();
                // x centres the text across viewWidth; the baseline sits half the text height
                // below the item's middle.
                canvas.drawText(shown, offsetX + (viewWidth / 2.0F - (float) (textBounds.width() / 2)), (float) (position + scrollOffset + itemHeight / 2) + (float) (textBounds.height() / 2), textPaint);
            }
        }

        /**
         * Called only from drawItem, which measures textBounds first.
         */
        public boolean isVisible() {
            // Hidden once the top is below the view, or once the baseline is above it.
            if (position + scrollOffset > viewHeight)
                return false;
            if (position + scrollOffset + itemHeight / 2 + (textBounds.height() / 2) < 0)
                return false;
            else
                return true;
        }

        public void offsetBy(int i) {
            // scrollOffset is dropped, not added, so any drag in progress must already be part of
            // i.
            scrollOffset = 0;
            position += i;
        }

        /**
         * True when the item's top or bottom lies between 2 px inside the centre slot's edges, or
         * the item spans that range; in a 250 px view of 50 px items the range is 102 to 148 and
         * any top from 52 to 148 qualifies, so two neighbours can count at once.
         */
        public boolean isInCenter() {
            return (float) (position + scrollOffset) >= viewHeight / 2.0F - (float) (itemHeight / 2) + 2.0F && (float) (position + scrollOffset) <= viewHeight / 2.0F + (float) (itemHeight / 2) - 2.0F ||
                    (float) (position + scrollOffset + itemHeight) >= viewHeight / 2.0F - (float) (itemHeight / 2) + 2.0F && (float) (position + scrollOffset + itemHeight) <= viewHeight / 2.0F + (float) (itemHeight / 2) - 2.0F ||
                    (float) (position + scrollOffset) <= viewHeight / 2.0F - (float) (itemHeight / 2) + 2.0F && (float) (position + scrollOffset + itemHeight) >= viewHeight / 2.0F + (float) (itemHeight / 2) - 2.0F;
        }

        /**
         * Distance the item must move down to put its top at the centre slot's top, viewHeight / 2
         * - itemHeight / 2; negative means it lies below.
         */
        public float getCenterOffset() {
            return viewHeight / 2.0F - (float) (itemHeight / 2) - (float) (position + scrollOffset);
        }

        public WheelItem() {
        }
    }
}
