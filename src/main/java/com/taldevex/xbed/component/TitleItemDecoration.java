/*
 * Adds letter headers to a city list in a RecyclerView, where positions 0 to 2 carry no header and
 * position p from 3 on shows cities.get(p - 3). getItemOffsets reserves a band headerHeight tall
 * above position 3 and above each item whose initial differs from the one before; onDraw paints
 * that band, the initial and a divider into the reserved space. Both methods test the same rule,
 * so changing one alone leaves headers drawn over items or empty gaps.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.taldevex.xbed.bean.CityName;
import com.taldevex.xbed.utils.ClickUtils;

import java.util.List;

public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "TitleItemDecoration";
    private Paint paint;
    private Rect textBounds;
    private int headerHeight;
    private List<CityName> cities;
    private static int accentColor = Color.parseColor("#0BA49C");
    private static int backgroundColor = Color.parseColor("#ffffffff");
    private static int headerDividerColor = Color.parseColor("#1A000000");
    private static int titleTextSize;
    private int padding;

    public TitleItemDecoration(Context context, List<CityName> cities) {
        // Left inset of the letter and inset of both ends of the divider, 20 dp in pixels.
        padding = ClickUtils.dp2px(context, 20f);
        this.cities = cities;
        paint = new Paint();
        textBounds = new Rect();
        // The 48 dp band height and 14 sp text size are converted to pixels for this display.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, context.getResources().getDisplayMetrics());
        titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.getResources().getDisplayMetrics());
        paint.setTextSize(titleTextSize);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // Headers span the list's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Layout position, as in getItemOffsets; with initials A, A, B at positions 3, 4, 5,
            // position 3 gets A, 4 is skipped because cities.get(1) matches cities.get(0), and 5
            // gets B.
            int headerPosition = params.getViewLayoutPosition();
            //过滤前三个不需要绘制头部的
            if (headerPosition > 2) {
                //第一个
                if (headerPosition == 3) {
                    drawHeader(canvas, left, right, child, params, headerPosition - 3);
                } else {//其他的cityName 为空或者name 首字母和前一个一致 则不绘制
                    if (cities.get(headerPosition - 3).getInitial() == null ||
                            cities.get(headerPosition - 3).getInitial().equals(cities.get(headerPosition - 4).getInitial())) {
                        continue;
                    }
                    drawHeader(canvas, left, right, child, params, headerPosition - 3);
                }
            }
        }
    }

    private void drawHeader(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        paint.setColor(backgroundColor);
        // The band ends at the child's top minus its top margin and rises headerHeight, exactly
        // the space getItemOffsets set aside.
        canvas.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        paint.setColor(accentColor);
        paint.getTextBounds(cities.get(position).getInitial(), 0, cities.get(position).getInitial().length(), textBounds);
        // The baseline sits half the text height below the band's middle: for a 144 px band and 30
        // px text it lies 57 px above the child's top.
        canvas.drawText(cities.get(position).getInitial(), child.getPaddingLeft() + padding,
                child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);

        paint.setColor(headerDividerColor);
        // Divider along the band's lower edge, inset by padding at both ends.
        canvas.drawLine(left + padding, child.getTop() - params.topMargin, right - padding, child.getTop() - params.topMargin, paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int headerPosition = ((RecyclerView.LayoutParams) view
                .getLayoutParams()).getViewLayoutPosition();
        if (headerPosition > 2) {
            // Position 3 opens the first section, so it gets a band without any comparison;
            // positions 0 to 2 keep what the superclass set.
            if (headerPosition == 3) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                // A null initial, or one equal to the previous city's, means no new section and no
                // band.
                if (cities.get(headerPosition - 3).getInitial() != null && !cities.get(headerPosition - 3).getInitial()
                        .equals(cities.get(headerPosition - 4).getInitial())) {
                    outRect.set(0, headerHeight, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }
}
