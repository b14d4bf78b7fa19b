package com.taldevex.xbed.component;

import static org.junit.Assert.assertArrayEquals;

import android.view.MotionEvent;
import android.view.View;

import com.taldevex.xbed.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price range bar: values are progress * max / 100, the low thumb never passes the high one. */
@RunWith(RobolectricTestRunner.class)
public class SeekBarPressureTest {

    @After
    public void settle() {
        TestBackend.settle();
    }

    private final double[] range = new double[2];

    private void drag(SeekBarPressure bar, double from, double to) {
        float radius = 12 * bar.getResources().getDisplayMetrics().density, width = bar.getWidth() - 2 * radius;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], (float) (radius + width * (i == 0 ? from : to) / 100), 10, 0));
        }
    }

    @Test
    public void dragsReportPricesAndKeepTheLowThumbBelowTheHighOne() {
        SeekBarPressure bar = new SeekBarPressure(RuntimeEnvironment.getApplication());
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        bar.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            public void onStartTrackingTouch() {
            }

            public void onStopTrackingTouch() {
            }

            public void onPriceChanged(SeekBarPressure b, double low, double high) {
                range[0] = low;
                range[1] = high;
            }
        });
        bar.setMax(2000);
        // FilterActivity shows ￥300 - ￥800 as progress 15 and 40
        bar.setProgressLow(15);
        bar.setProgressHigh(40);
        drag(bar, 40, 25);
        assertArrayEquals(new double[]{300, 500}, range, 0);
        // the low thumb stops at the high one
        drag(bar, 15, 70);
        assertArrayEquals(new double[]{500, 500}, range, 0);
        // from the shared spot a drag to the left takes the low thumb, one to the right the high one
        drag(bar, 26, 10);
        assertArrayEquals(new double[]{200, 500}, range, 0);
        drag(bar, 10, 25);
        drag(bar, 25, 90);
        assertArrayEquals(new double[]{500, 1800}, range, 0);
        // setting from code clamps to 0..100 and to the other thumb
        bar.setProgressLow(95);
        bar.setProgressHigh(120);
        drag(bar, 100, 100);
        assertArrayEquals(new double[]{1800, 2000}, range, 0);
    }
}
