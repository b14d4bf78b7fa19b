package com.taldevex.xbed.utils.http;

import com.taldevex.xbed.bean.NewBaseResponse;

import io.reactivex.aa;
import io.reactivex.d.h;
import io.reactivex.v;
import io.reactivex.w;
import io.reactivex.x;
import io.reactivex.z;

import java.util.concurrent.TimeUnit;

public class ApiTransformer {

    /**
     * One raw, stateless instance serves every T, which is why applyTransformer needs the
     * unchecked cast.
     */
    private final static aa transformer = new ApiResultTransformer();

    /**
     * 添加通用的Transformer
     */
    @SuppressWarnings("unchecked")
    public static <T> v<T> applyTransformer(v<NewBaseResponse<T>> observable) {
        return observable.a(transformer);
    }

    /**
     * Transformer定义
     */
    private static class ApiResultTransformer<T> implements aa<NewBaseResponse<T>, T> {
        // 预处理
        private v<T> unwrapResponse(final NewBaseResponse<T> response) {
            return v.a(new x<T>() {
                @Override
                public void a(w<T> e) {

                    // Only this exact retCode yields data; every other code becomes an
                    // ApiException with the server's code and message.
                    if (response.getRetCode() != 21020000) {// 后台返回失败

                        // The error is dropped if the subscriber has already gone; success is
                        // emitted without that check.
                        if (!e.isDisposed()) {
                            e.a(new ApiException(response.getRetCode(), response.getMsg()));

                        }
                    } else {
                        e.a(response.getData());

                    }
                }
            });
        }

        // 定制Transformer
        @Override
        public z<T> a(v<NewBaseResponse<T>> tObservable) {
            return tObservable
                    .c(io.reactivex.i.a_2.b())
                    .a(io.reactivex.a.b.a_2.a())
                    .f(io.reactivex.i.a_2.b())
                    .p(25L, TimeUnit.SECONDS)
                    .d(5L)
                    .i(new h<NewBaseResponse<T>, z<T>>() {
                        @Override
                        public z<T> apply(NewBaseResponse<T> response) {
                            return unwrapResponse(response);
                        }
                    });
        }
    }


}
