/*
 * Bridges login and registration outcomes from ResponseHandler to a Listener. It passes the token,
 * lodger info and VIP flag through on success, and routes the two failure kinds to different
 * display methods.
 */
package com.taldevex.xbed.callback;

import android.content.Context;
import android.util.Log;

import com.taldevex.xbed.bean.LodgerInfo;

public class LoginCallback extends ResponseHandler {

    private static final String TAG = LoginCallback.class.getSimpleName();

    public interface Listener {
        void onLoginSuccess(String token, LodgerInfo lodger, boolean vip);

        void setLoading(boolean loading);

        void onLoginFailed(String message);

        void showNotice(String message);
    }

    private Listener listener;

    public LoginCallback(Listener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onLoginFailed(String message) {
        Log.e(TAG, "loginFailed, " + message);
        listener.onLoginFailed(message);
    }

    @Override
    protected void onRegisterFailed(String message) {
        listener.showNotice(message);
    }

    @Override
    protected void onLoginSuccess(String token, LodgerInfo lodgerInfo, boolean isVip) {
        listener.onLoginSuccess(token, lodgerInfo, isVip);
    }

    @Override
    protected void onStatusLoaded(boolean isNewUser) {
        listener.setLoading(isNewUser);
    }

}

//end of class
