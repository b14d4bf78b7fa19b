/*
 * A full-screen screen that sends a fixed login request every 60 seconds while it is in the
 * foreground. onResume creates the interval subscription and onPause disposes of it, so no
 * requests run while the screen is paused. When the login response reports failure, the screen
 * opens MainActivity with its flag set to true and finishes itself.
 */
package com.taldevex.xbed.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.taldevex.xbed.R;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.utils.ApiRequests;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SystemUpdateActivity extends BaseActivity {
    private Observable<Long> timer;
    private Disposable timerDisposable;
    private Consumer<Long> timerObserver;
    private boolean isUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // 全屏使用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The no-title feature has to be requested before setContentView, which is why it sits
        // between super.onCreate and this call.
        setContentView(R.layout.activity_system_update);
        // Emits 0, 1, 2 and so on every 60 seconds; nothing runs until onResume subscribes.
        timer = Observable.interval(60L, TimeUnit.SECONDS);
        timerObserver = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                startRequest();
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 取消注册
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册
        if (timer == null) {
            timer = Observable.interval(60L, TimeUnit.SECONDS);
        }

        if (timerObserver == null) {
            timerObserver = new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    startRequest();
                }
            };
        }

        // Each resume subscribes afresh, so the count restarts and the first request comes 60
        // seconds after resuming; observeOn delivers each tick, and so startRequest, on the main
        // thread.
        timerDisposable = timer.observeOn(AndroidSchedulers.mainThread())
                .subscribe(timerObserver);
    }

    /**
     * 启动接口请求
     */
    private void startRequest() {
        Log.v("请求开始", "4/");
        // Only the failure callback is overridden, and it is the path that moves on to
        // MainActivity and finishes this screen.
        ApiRequests.login(4, "123456789", "0123", new ResponseHandler(this) {

            @Override
            protected void onLoginFailed(String errorMessage) {
                isUpdated = true;

                SystemUpdateActivity.this.startActivity(MainActivity.createIntent(SystemUpdateActivity.this, true));
                SystemUpdateActivity.this.finish();
            }
        });
    }
}
