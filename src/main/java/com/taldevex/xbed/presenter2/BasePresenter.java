/*
 * Base for presenters bound to a BaseView. attachView must run first: it sets the view and
 * Context, creates the CompositeDisposable that subclasses add subscriptions to, and then calls
 * initModel so the subclass can create its repository. Shared helpers show toasts, confirm dialogs
 * and hide the loading dialog. handleError also turns two specific error codes into navigation.
 */
package com.taldevex.xbed.presenter2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldevex.xbed.ui.InvalidTokenActivity;
import com.taldevex.xbed.ui.SystemUpdateActivity;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.SessionUtils;
import com.taldevex.xbed.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T extends BaseView> {

    protected Context context;
    protected T view;
    protected CompositeDisposable disposables;

    public abstract void initModel();

    public abstract void onCreate(Bundle savedInstanceState);

    protected void showToast(String message) {
        ClickUtils.showToast(context, message);
    }

    protected void showMessage(String message) {
        DialogHelper.showConfirmMessageDialog(context, message);
    }

    /**
     * The loading dialog is always hidden first. Code 41020003 logs the session out and opens
     * InvalidTokenActivity. Code 50000000 opens SystemUpdateActivity on a fresh task, skipped when
     * the context already is that activity so it isn't relaunched over itself. Every other code
     * shows the message as a toast.
     */
    protected void handleError(int code, String message) {
        hideLoading();
        if (code == 41020003) {
            SessionUtils.logout();
            context.startActivity(new Intent(context, InvalidTokenActivity.class));
        } else if (code == 50000000) {
            if (!(context instanceof SystemUpdateActivity)) {
                Intent intent = new Intent(context, SystemUpdateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } else {
            showToast(message);
        }
    }

    public void attachView(T view) {
        this.view = view;
        context = this.view.getContext();
        // A new CompositeDisposable is made for each attach, and initModel runs only after view
        // and context are set.
        disposables = new CompositeDisposable();
        initModel();
    }

    public void dispose() {
        disposables.dispose();
    }

    public void detachView() {
        // After this, handleError, showToast and hideLoading need a view and context they no
        // longer have, so pending requests should be cut off by dispose beforehand.
        view = null;
        context = null;
    }

    public void hideLoading() {
        DialogHelper.dismissLoadingDialog((Context) view.getContext());
    }

}
