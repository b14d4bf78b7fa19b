/*
 * Adds short method names for loading and message calls to BaseActivity. Each one forwards to a
 * single inherited BaseActivity method, so it shows nothing of its own.
 */
package com.taldevex.xbed.component.swipebacklayout.lib.app;

import com.taldevex.xbed.ui.BaseActivity;

/**
 * 二级页面的基类.
 *
 * 在 BaseActivity 之上补充子类直接调用的提示和加载框方法，都交给 BaseActivity 的方法处理.
 * 没有页面调用滑动返回的接口，所以这里不处理滑动手势.
 */
public abstract class SwipeBackActivity extends BaseActivity {

    /**
     * 支付的商品名称，由订单详情页设置.
     */
    protected String paySubject;

    //----------------------------------------加载框---------------------------------------------

    public void hideLoading() {
        // hideLoading, dismissLoading, hideProgress and dismissProgress all end in
        // hideLoadingDialog, so they can be swapped freely.
        hideLoadingDialog();
    }

    public void dismissLoading() {
        hideLoadingDialog();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void hideProgress() {
        hideLoadingDialog();
    }

    public void dismissProgress() {
        hideLoadingDialog();
    }

    //----------------------------------------提示---------------------------------------------

    public void showToast(CharSequence message) {
        // This calls the inherited showMessage overload that takes a CharSequence, not
        // showMessage(int) below.
        showMessage(message);
    }

    /**
     * showToast(int), showMessage(int) and showHint(int) all give the same short toast for the
     * resource.
     */
    public void showToast(int resId) {
        showShortResToast(resId);
    }

    public void showMessage(int resId) {
        showShortResToast(resId);
    }

    public void showHint(int resId) {
        showShortResToast(resId);
    }

    /**
     * 需要用户确认的提示，显示为对话框.
     */
    public void showTip(int resId) {
        showResToast(resId);
    }

    public void showNotice(String message) {
        // showNotice and showErrorMessage both forward the text to showErrorText.
        showErrorText(message);
    }

    public void showErrorMessage(String message) {
        showErrorText(message);
    }
}
