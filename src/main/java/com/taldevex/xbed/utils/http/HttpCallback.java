package com.taldevex.xbed.utils.http;

import io.reactivex.Observer;

/**
 * 网络请求回调
 * The same as HttpObserver with the result hook named onSuccess: data goes to onSuccess, every
 * failure to onFailure(code, message) with the codes HttpObserver describes. Subclasses implement
 * onSubscribe to keep the Disposable.
 */
public abstract class HttpCallback<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String message);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(HttpObserver.errorCode(e), HttpObserver.errorMessage(e));
    }

    @Override
    public void onComplete() {
    }
}
