package com.taldevex.xbed.utils.http;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.w;
import okhttp3.z;

import retrofit2.m;

/**
 * One OkHttp/Retrofit setup per process; init must run before the first getService, which reads
 * baseUrl.
 */
public class HttpManager {

    private static HttpManager instance = null;

    private Object apiService;

    private Context context;
    private int debugEnabled;
    private String baseUrl;
    private HashMap<String, Object> extraHeaders;

    private com.google.gson.e gson;

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    private m.a_2 createRetrofit(String baseUrl) {
        m.a_2 builder = new m.a_2();
        builder.a(createOkHttpClient());
        builder.a(baseUrl);
        // Registered ahead of the Gson factory; Retrofit tries converter factories in the order
        // they were added.
        builder.a(new NullOnEmptyConverterFactory());

        builder.a(retrofit2.a.a.a_2.a(getGson()));
        builder.a(retrofit2.adapter.rxjava2.g.a());
        return builder;
    }


    private com.google.gson.e getGson() {
        if (this.gson == null) {
            com.google.gson.f gsonBuilder = new com.google.gson.f();

            gsonBuilder.g();
            gsonBuilder.a(new AnnotationFieldNamingStrategy());
            gsonBuilder.c();

            this.gson = gsonBuilder.j();
        }

        return this.gson;
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        // 打印数据

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Any non-zero mode logs full request and response bodies, headers included.
        if (debugEnabled != 0)
            loggingInterceptor.a(HttpLoggingInterceptor.Level.BODY);
        else
            loggingInterceptor.a(HttpLoggingInterceptor.Level.NONE);

        return loggingInterceptor;
    }


    public <T> T getService(Class<T> service) {
        if (apiService == null) {
            synchronized (HttpManager.class) {
                if (apiService == null) {
                    // Built only on the first call; a later init with a new baseUrl does not
                    // rebuild it.
                    apiService = createRetrofit(baseUrl).a().a(service);
                }
            }
        }
        return (T) apiService;
    }

    public void init(Context context, int mode, String baseUrl) {
        this.context = context;
        this.debugEnabled = mode;
        this.baseUrl = baseUrl;
    }

    public void setHeaders(HashMap<String, Object> headers) {
        // Read on every request by HeaderInterceptor, so a new map takes effect without rebuilding
        // the client.
        this.extraHeaders = headers;
    }

    /**
     * Builds a new client on each call, so getOkHttpClient returns a fresh client, not the one
     * inside Retrofit.
     */
    public z createOkHttpClient() {
        z.a_2 builder = new z.a_2();
        builder.b(20L, TimeUnit.SECONDS);
        builder.a(10L, TimeUnit.SECONDS);
        builder.c(20L, TimeUnit.SECONDS);

        builder.a(new HeaderInterceptor()); // 添加一些默认的请求头
        builder.a(createLoggingInterceptor()); // 打印日志

        return builder.c();
    }

    public z getOkHttpClient() {
        return createOkHttpClient();
    }

    class HeaderInterceptor implements w {

        @Override
        public ad intercept(w.a_2 chain) throws IOException {
            ab.a_2 builder = chain.a().f();
            // Fixed headers go on first, then extraHeaders, for every request.
            builder.b("Goods", "Xbed");
            builder.b("Edition","V2.1");
            builder.b("Terrace", "android");

            if (extraHeaders != null) {
                for (Map.Entry<String, Object> entry : extraHeaders.entrySet()) {
                    // Keys and values must be non-null, because toString is called on each.
                    builder.b(entry.getKey().toString(), entry.getValue().toString());
                }
            }
            return chain.a(builder.d());
        }
    }

    private static class AnnotationFieldNamingStrategy implements com.google.gson.d {
        @Override
        public String a(Field f) {
            JsonFieldName annotation = f.getAnnotation(JsonFieldName.class);
            // Fields without JsonFieldName keep their Java field name as the JSON key.
            return (annotation == null) ? FieldNamingPolicy.IDENTITY.a(f) : annotation.value();
        }
    }

}
