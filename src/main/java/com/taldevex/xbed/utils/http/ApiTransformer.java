/*
 * Adapts each API call to one pipeline: run the request on the IO scheduler, deliver on the
 * Android main thread, bound it with a timeout and retries, then replace the NewBaseResponse
 * envelope with its data or turn a failing code into an ApiException. One shared transformer
 * instance serves all calls.
 */
package com.taldevex.xbed.utils.http;

import com.taldevex.xbed.bean.NewBaseResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class ApiTransformer {

    /**
     * Kept raw so one instance can be composed onto envelopes of any data type; applyTransformer
     * suppresses the resulting unchecked warning.
     */
    private final static ObservableTransformer transformer = new ApiResultTransformer();

    /**
     * 添加通用的Transformer
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> applyTransformer(Observable<NewBaseResponse<T>> observable) {
        return observable.compose(transformer);
    }

    /**
     * Transformer定义
     */
    private static class ApiResultTransformer<T> implements ObservableTransformer<NewBaseResponse<T>, T> {
        // 预处理
        private Observable<T> unwrapResponse(final NewBaseResponse<T> response) {
            return Observable.create(new ObservableOnSubscribe<T>() {
                @Override
                public void subscribe(ObservableEmitter<T> e) {

                    // Only retCode 21020000 counts as success: retCode 21020000 with data D emits
                    // D and completes, while retCode 500 with message m ends in
                    // onError(ApiException(500, m)).
                    if (response.getRetCode() != 21020000) {// 后台返回失败

                        // An error is not pushed to a subscriber that has already disposed.
                        if (!e.isDisposed()) {
                            e.onError(new ApiException(response.getRetCode(), response.getMsg()));

                        }
                    } else {
                        e.onNext(response.getData());
                        e.onComplete();

                    }
                }
            });
        }

        // 定制Transformer
        @Override
        public ObservableSource<T> apply(Observable<NewBaseResponse<T>> tObservable) {
            // Order matters: timeout and retry sit before flatMap, so a slow or failed request is
            // resubscribed up to five more times, six attempts at most, while an ApiException from
            // a failing envelope arises after retry and is not retried; unwrapping runs on the
            // main thread because observeOn comes earlier.
            return tObservable
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .timeout(25L, TimeUnit.SECONDS)
                    .retry(5L)
                    .flatMap(new Function<NewBaseResponse<T>, ObservableSource<T>>() {
                        @Override
                        public ObservableSource<T> apply(NewBaseResponse<T> response) {
                            return unwrapResponse(response);
                        }
                    });
        }
    }


}
