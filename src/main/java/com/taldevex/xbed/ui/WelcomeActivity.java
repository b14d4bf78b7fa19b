/*
 * Shows a swipeable series of guide images with radio-button dots for the current page. On the
 * final page it shows a start button instead of the dots. The page count comes from guideImages
 * through WelcomePagerAdapter, and onPageSelected toggles the dots and the button by page index.
 * Pressing start clears the preference that shows this screen, opens MainActivity and closes this
 * screen.
 */
package com.taldevex.xbed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taldevex.xbed.R;
import com.taldevex.xbed.prefs.AppPrefs;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pl.droidsonroids.gif.GifImageView;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The length of this array sets the page count, so the last index, here 2, is the page that
     * shows the start button.
     */
    private static final int[] guideImages = {R.drawable.pic_splash_1,
            R.drawable.pic_splash_2,
            R.drawable.pic_splash_3};

    @ViewInject(R.id.btn_start)
    private Button startButton;

    @ViewInject(R.id.view_dot)
    private RadioGroup dotGroup;

    @ViewInject(R.id.view_pager)
    private ViewPager viewPager;

    private WelcomePagerAdapter adapter;

    @Event(R.id.btn_start)
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // The preference is cleared before moving on, so the guide is marked as seen
                // before MainActivity opens.
                AppPrefs.setShowWelcomePage(false);
                startActivity(new Intent(this, MainActivity.class));
                // Finishing removes this screen from the back stack.
                finish();
                break;
        }
    }

    private void initViewPager() {
        adapter = new WelcomePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initViewPager();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int currentItem) {
        // The last page hides the dots and gives the start button its zoom animation. The button
        // is made visible there.
        if (currentItem == adapter.getCount() - 1) {
            dotGroup.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            startButton.setAnimation(anim);
        } else {
            // The dots are shown again on every page but the last.
            dotGroup.setVisibility(View.VISIBLE);
            startButton.clearAnimation();
            startButton.setVisibility(View.GONE);
            // The dot group must hold a RadioButton at each index except the last; a missing child
            // gives null here and the next line throws.
            RadioButton button = (RadioButton) dotGroup.getChildAt(currentItem);
            button.setChecked(true);
        }
    }

    /**
     * Builds one image view per page and uses the view itself as the page key.
     */
    private class WelcomePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GifImageView imageView = new GifImageView(container.getContext());
            // -1 for both sizes is MATCH_PARENT, so each image fills the page and FIT_CENTER
            // scales it inside.
            android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(guideImages[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
