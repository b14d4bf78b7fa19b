/*
 * Shows image addresses as swipeable pages with a row of dots near the bottom marking the current
 * page, and can move to the next page on a timer. setPages and setPictures turn their input into
 * address strings and pass them to setImageUrls. That method refills the shared imageUrls list the
 * inner adapter reads, rebuilds the dots and pulls the current page back into range. The pager's
 * page-change listener recolours the dots. The turning task reposts itself while turning is set,
 * and a touch holds it back until the finger lifts.
 */
package com.taldevex.xbed.component.convenientbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.BannerItem;
import com.taldevex.xbed.bean.PictureInfo;
import com.taldevex.xbed.component.ImageBannerHolder;
import com.taldevex.xbed.component.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 左右翻页, 底部圆点指示当前页, 可定时自动翻页
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * 指示器的位置
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * The one list that the adapter, the dot code and the turning task all read; setImageUrls
     * refills it in place rather than replacing it.
     */
    private final List<String> imageUrls = new ArrayList<>();
    /** 为 true 时页面可缩放(大图浏览), 由布局属性 bannerZoomable 指定 */
    private final boolean zoomable;

    private long turningInterval;
    private boolean turning;
    /**
     * Moves one page forward with animation and wraps around: with 3 pages, page 2 goes to (2 + 1)
     * % 3 = 0. It posts itself again only while turning is set and there are at least two pages.
     * Once it stops for lack of pages, only startTurning or lifting a finger while turning is set
     * posts it again.
     */
    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            if (turning && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, turningInterval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads bannerZoomable here, before any page exists, so every page is created with the
        // same flag.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        zoomable = a.getBoolean(R.styleable.ConvenientBanner_bannerZoomable, false);
        a.recycle();

        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // The pager fills the whole layout; the dot row is added after it, so the dots draw on top
        // of the pictures.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(10);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Default place is bottom centre, which matches the CENTER_HORIZONTAL choice of
        // setPageIndicatorAlign.
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicatorLayout, params);
    }

    /**
     * 设置指示器的位置
     */
    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // Each of the three rules is either set or cleared with 0, so only the chosen alignment
        // stays in force; ALIGN_PARENT_BOTTOM is never touched and the dots stay at the bottom.
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * 设置页面数据: 图片地址字符串, PictureInfo 或 BannerItem
     */
    public void setPages(List<T> datas) {
        List<String> urls = new ArrayList<>();
        if (datas != null) {
            for (T data : datas) {
                // Through toImageUrl a null entry becomes an empty string, so the page count
                // always equals the list size.
                urls.add(toImageUrl(data));
            }
        }
        setImageUrls(urls);
    }

    public void setPictures(List<PictureInfo> pictures) {
        List<String> urls = new ArrayList<>();
        if (pictures != null) {
            for (PictureInfo picture : pictures) {
                // getFilePath is called directly, so every entry here must be non-null.
                urls.add(picture.getFilePath());
            }
        }
        setImageUrls(urls);
    }

    public void setcurrentitem(int item) {
        // Jumps without animation; the page-change listener then recolours the dots.
        viewPager.setCurrentItem(item, false);
    }

    /**
     * 开始每隔 interval 毫秒自动翻页
     */
    public void startTurning(long interval) {
        turningInterval = interval;
        turning = true;
        // Removing any pending task first keeps a single task in the queue, so calling this twice
        // does not make pages turn twice as often.
        removeCallbacks(turningTask);
        postDelayed(turningTask, interval);
    }

    /**
     * 停止自动翻页
     */
    public void stopTurning() {
        turning = false;
        removeCallbacks(turningTask);
    }

    /**
     * 手指按住时暂停自动翻页, 松开后继续
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pressing cancels the pending turn whatever the turning flag is, so a page never
            // changes under the finger.
            removeCallbacks(turningTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning) {
            // On lift or cancel, and only while turning is set, the countdown restarts with the
            // full interval rather than resuming the old one.
            removeCallbacks(turningTask);
            postDelayed(turningTask, turningInterval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is dropped; turning stays set, so the timer restarts after the
        // next finger lift or startTurning call.
        removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }

    /**
     * Takes the file path of a PictureInfo, the picture path of a BannerItem, and toString of
     * anything else, such as a plain address string.
     */
    private static String toImageUrl(Object data) {
        if (data instanceof PictureInfo) {
            return ((PictureInfo) data).getFilePath();
        }
        if (data instanceof BannerItem) {
            return ((BannerItem) data).getPicPath();
        }
        return data == null ? "" : data.toString();
    }

    private void setImageUrls(List<String> urls) {
        imageUrls.clear();
        imageUrls.addAll(urls);
        adapter.notifyDataSetChanged();
        indicatorLayout.removeAllViews();
        // Dots are made only for two or more pages; with zero or one the row stays empty and
        // updateIndicator has nothing to colour.
        if (imageUrls.size() > 1) {
            int size = dp(6);
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = params.rightMargin = dp(3);
                indicatorLayout.addView(dot, params);
            }
        }
        // If the old page no longer exists, for example on page 4 when 5 pages shrink to 2, the
        // pager jumps to page 0. updateIndicator is then called directly, so the dots are coloured
        // even when the pager does not change page.
        int current = viewPager.getCurrentItem();
        if (current >= imageUrls.size()) {
            current = 0;
            viewPager.setCurrentItem(0, false);
        }
        updateIndicator(current);
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each dot gets a new oval drawable, with the selected colour only for the dot at
            // position.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(getResources().getColor(i == position ? R.color.banner_indicator_selected : R.color.banner_indicator_normal));
            ((ImageView) indicatorLayout.getChildAt(i)).setImageDrawable(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5 makes 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read live from imageUrls, so notifyDataSetChanged in setImageUrls sees the new
            // count.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 每页一个 holder: 它记住自己创建的视图, 图片就加载到这个视图里
            Holder<String> holder = new ImageBannerHolder();
            // A new holder per page makes a view, zoomable or not by the layout attribute, and
            // loads that page's address into it.
            View view = holder.createView(getContext(), zoomable);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.loadImage(getContext(), position, imageUrls.get(position));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, since isViewFromObject compares the
            // two directly.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 数据更换后重建所有页面
            return POSITION_NONE;
        }
    }
}
