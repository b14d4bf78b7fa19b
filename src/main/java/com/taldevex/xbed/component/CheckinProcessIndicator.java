/*
 * Draws a row of four step icons joined by dotted lines, rebuilt from scratch on each setStep
 * call. The constructors draw nothing, so the row stays empty until setStep runs. Steps up to and
 * including the current one get the larger progress icon and the rest get the smaller normal icon.
 * Sizes and dot counts are worked out from the screen width.
 */
package com.taldevex.xbed.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldevex.xbed.R;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;

public class CheckinProcessIndicator extends LinearLayout {

    /**
     * Zero-based index of the reached step; a value of 3 or more shows every icon as reached.
     */
    private int currentStep = 0;
    static final int STEP_COUNT = 4;

    public CheckinProcessIndicator(Context context) {
        this(context, null);
    }

    public CheckinProcessIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(11)
    public CheckinProcessIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public CheckinProcessIndicator(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    private void drawSteps() {
        // Sizes come from the whole screen width rather than this view's own width.
        int screenWidth = AppApplication.getInstance().getScreenWidth();
        int paddingMargin = ClickUtils.dpToPx(getContext(), 35);
        int currentWidth = ClickUtils.dpToPx(getContext(), 22);
        int otherWidht = ClickUtils.dpToPx(getContext(), 12);
        int margin = ClickUtils.dpToPx(getContext(), 3);
        // This is the width left after the side padding and the icons. The large size is counted
        // currentStep + 1 times and the small size STEP_COUNT - currentStep - 1 times.
        int freeSpace = screenWidth - paddingMargin * 2 - (currentStep + 1) * currentWidth - (STEP_COUNT - currentStep - 1) * otherWidht;
        // The division by 3×margin is integer division before the float step. For example, 1080px
        // at density 3 and step 0 gives free = 1080 - 210 - 66 - 108 = 696. Then 696/27 = 25, and
        // ceil(24/2.0) = 12 dots per gap.
        int eachMargin = (int) Math.ceil((freeSpace / (margin * 3) - 1) / 2.0F);

        for (int i = 0; i < STEP_COUNT; i++) {
            ImageView step = new ImageView(getContext());
            int itemWidth = itemWidth = i > this.currentStep ? otherWidht : currentWidth;
            LayoutParams itemParams = new LayoutParams(itemWidth, i > this.currentStep ? otherWidht : currentWidth);
            // Only icons after the first get a left gap, so the row starts flush.
            itemParams.setMargins(i == 0 ? 0 : margin, 0, 0, 0);
            step.setLayoutParams(itemParams);
            step.setImageResource(i > this.currentStep ? R.drawable.ic_bill_normal : R.drawable.ic_bill_progress);
            addView(step, itemParams);

            // Dots follow only the first three icons. A gap is drawn pressed when the icon before
            // it is reached, so at step 1 the gaps after icons 0 and 1 are pressed and the last
            // gap is gray.
            for (int j = 0; j < eachMargin && i < STEP_COUNT - 1; j++) {
                ImageView dot = new ImageView(getContext());
                LayoutParams params = new LayoutParams(margin, margin);
                params.setMargins(margin, 0, 0, 0);
                dot.setLayoutParams(params);
                dot.setImageResource(i > this.currentStep ? R.drawable.ic_dot_gray : R.drawable.ic_dot_pressed);
                addView(dot, params);
            }
        }
    }

    public void setStep(int step) {
        this.currentStep = step;
        // Clearing the children first keeps repeated calls from stacking rows.
        removeAllViews();
        drawSteps();
    }
}
