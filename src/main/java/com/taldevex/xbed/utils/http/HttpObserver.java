package com.taldevex.xbed.utils.http;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observer;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络请求回调
 * Subscribes to a request made through ApiTransformer.applyTransformer: the data of a successful
 * answer goes to onResult, and every failure to onFailure(code, msg) on the main thread. code is
 * the server's retCode for a refused request (ApiException), such as 41020003 (token invalid) or
 * 50000000 (maintenance), which the presenters hand to BasePresenter.handleError; a failure that
 * never got an answer has one of the negative codes below, or the HTTP status. Subclasses
 * implement onSubscribe to keep the Disposable.
 */
public abstract class HttpObserver<T> implements Observer<T> {

    /**
     * 网络不可用或连接失败
     */
    public static final int ERROR_NETWORK = -1;
    /**
     * 请求超时
     */
    public static final int ERROR_TIMEOUT = -2;
    /**
     * 返回数据解析失败
     */
    public static final int ERROR_PARSE = -3;
    /**
     * 其他错误
     */
    public static final int ERROR_UNKNOWN = -4;

    /**
     * Shown when the server refuses with an empty msg, as ResponseHandler does for layer A.
     */
    static final String EMPTY_MESSAGE = "未知错误，后台返回的msg为空";

    public abstract void onResult(T t);

    public abstract void onFailure(int code, String msg);

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(errorCode(e), errorMessage(e));
    }

    @Override
    public void onComplete() {
    }

    /**
     * The retCode of a refused request, the HTTP status of an HTTP error, or one of the ERROR_
     * codes.
     */
    static int errorCode(Throwable e) {
        if (e instanceof ApiException) {
            return ((ApiException) e).retCode;
        } else if (e instanceof HttpException) {
            return ((HttpException) e).code();
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            return ERROR_TIMEOUT;
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException) {
            return ERROR_PARSE;
        } else if (e instanceof IOException) {
            return ERROR_NETWORK;
        }
        return ERROR_UNKNOWN;
    }

    /**
     * The server's msg for a refused request; a short Chinese text otherwise.
     */
    static String errorMessage(Throwable e) {
        if (e instanceof ApiException) {
            String message = ((ApiException) e).message;
            return (message == null || message.length() == 0) ? EMPTY_MESSAGE : message;
        } else if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        switch (errorCode(e)) {
            case ERROR_TIMEOUT:
                return "网络连接超时，请稍后重试";
            case ERROR_PARSE:
                return "数据解析失败";
            case ERROR_NETWORK:
                return "网络连接失败，请检查网络";
            default:
                return "未知错误";
        }
    }
}
