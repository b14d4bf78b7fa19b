package com.taldevex.xbed.utils.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ae;

import retrofit2.m;

public class NullOnEmptyConverterFactory extends retrofit2.e.a_2 {

    @Override
    public retrofit2.e<ae, ?> a(Type type, Annotation[] annotations, m retrofit) {
        final retrofit2.e delegate = retrofit.a(this, type, annotations);
        return new retrofit2.e<ae, Object>() {
            @Override
            public Object a(ae body) throws IOException {
                // When body.b() is 0 this returns null and never calls the delegate; every other
                // body goes to the delegate unchanged.
                if (body.b() == 0L) return null;
                return delegate.a(body);
            }
        };
    }
}
