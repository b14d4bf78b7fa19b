/*
 * Launch screen that either shows a start-page image for three seconds or moves on at once, then
 * opens WelcomeActivity or MainActivity depending on AppPrefs and finishes itself. The choice
 * rests on the application-wide running flag, which is cleared when the image is shown. While
 * open, it listens for an image-update broadcast and redisplays the image through Universal Image
 * Loader. The receiver and any pending delayed navigation are both released in onDestroy.
 */
package com.taldevex.xbed.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.AppApplication;

import org.xutils.view.annotation.ViewInject;

/**
 * 启动引导界面
 */
public class SplashActivity extends BaseActivity {
    @ViewInject(R.id.welcome_logo_img)
    private ImageView logoView;

    /**
     * Holds the delayed navigation posted by showSplashImage.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        checkSplashImage();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taldevex.action.UPDATE_IMAGE");
        // Registered here and unregistered in onDestroy, so each registration has a matching
        // release.
        registerReceiver(updateImageReceiver, filter);
    }

    /**
     * 更新开屏广告图片的Receiver
     */
    private BroadcastReceiver updateImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against a null intent or action before comparing the action string.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("com.taldevex.action.UPDATE_IMAGE")) {
                ImageLoader.getInstance().displayImage(AppApplication.getInstance().getAppStartPageUrl(),
                        logoView,
                        AppApplication.getInstance().getWelcomeImageOptions());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every pending callback stops a delayed navigateNext from opening another screen
        // after this activity is gone.
        splashHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(updateImageReceiver);
    }

    private void checkSplashImage() {
        // When the flag is set it is cleared before showing the image; when it is not set the
        // splash is skipped and the next screen opens at once.
        if (AppApplication.getInstance().isAppRunning()) {
            AppApplication.getInstance().setAppRunningFlag(false);
            showSplashImage();
        }
        else {
            navigateNext();
        }
    }

    /**
     * 显示开屏广告图片
     */
    private void showSplashImage() {
        logoView.setVisibility(View.VISIBLE);

        // Loads the image for getAppStartPageUrl() into logoView through Glide.
        Glide.with(this)
                .load(AppApplication.getInstance().getAppStartPageUrl())
                .placeholder(R.drawable.welcome)
                .error(R.drawable.welcome)
                .into(logoView);
        // Moves on after 3000 ms, whether or not the image has finished loading.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, 3000);
    }

    private void navigateNext()
    {
        if (AppPrefs.isShowWelcomePage())
        {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        else
        {
            startActivity(new Intent(this, MainActivity.class));
        }

        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    /**
     * Plays the splash_exit animation on the logo and navigates once the animation ends.
     */
    private void playExitAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_exit);
        logoView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                navigateNext();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
