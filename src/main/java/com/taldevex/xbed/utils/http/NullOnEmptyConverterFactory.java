package com.taldevex.xbed.utils.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends retrofit2.Converter.Factory {

    @Override
    public retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final retrofit2.Converter delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new retrofit2.Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // When body.contentLength() is 0 this returns null and never calls the delegate; every other
                // body goes to the delegate unchanged.
                if (body.contentLength() == 0L) return null;
                return delegate.convert(body);
            }
        };
    }
}
