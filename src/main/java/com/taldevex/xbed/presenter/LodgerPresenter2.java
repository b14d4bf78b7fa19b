/*
 * Checks registration and logs in for a LodgerView, using one LoginCallback for both requests. A
 * successful login hands the token, lodger data and cached flag straight to the view, and failures
 * go to showError. Notices and loading changes from the callback have no effect here.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.LodgerInfo;
import com.taldevex.xbed.callback.LoginCallback;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.LodgerView;

public class LodgerPresenter2 implements LoginCallback.Listener{
    private LodgerView view;
    private LoginCallback request;

    public LodgerPresenter2(LodgerView view) {
        this.view = view;
        request = new LoginCallback(this,view.getContext());
    }
    public void loadLodger(String tag) {
        // The tag is sent unchanged to the registration check.
        ApiRequests.isRegister(256,tag, request);
    }
    //进行登陆
    public void login(String phone,String code){
        ApiRequests.login(4,phone,code, request);
    }
    @Override
    public void onLoginSuccess(String token, LodgerInfo data, boolean cached) {
        view.showLodgerInfo(token,data,cached);
    }

    @Override
    public void onLoginFailed(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void setLoading(boolean loading) {

    }
}
