/*
 * Holds the app-wide HTTP setup. init stores the base URL and debug mode, and setHeaders stores
 * extra headers. On first use getService builds a Retrofit proxy whose OkHttp client adds fixed
 * and extra headers, optionally logs bodies, and decodes JSON with a lenient Gson that honours
 * @JsonFieldName. init has to run before that first getService, because the base URL and logging
 * level are read only when the client and Retrofit are built.
 */
package com.taldevex.xbed.utils.http;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class HttpManager {

    private static HttpManager instance = null;

    /**
     * Retrofit proxy created once in getService and returned on every later call.
     */
    private Object apiService;

    private Context context;
    /**
     * Nonzero turns on full request and response body logging; zero logs nothing.
     */
    private int debugEnabled;
    private String baseUrl;
    /**
     * Stored by reference and read by HeaderInterceptor on every request, so later changes to the
     * same map show up in later calls; null adds no extra headers.
     */
    private HashMap<String, Object> extraHeaders;

    private com.google.gson.Gson gson;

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

    private Retrofit.Builder createRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(createOkHttpClient());
        builder.baseUrl(baseUrl);
        // Retrofit asks converter factories in the order added, so this one sees each body before
        // Gson and hands non-empty ones on to it.
        builder.addConverterFactory(new NullOnEmptyConverterFactory());

        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(getGson()));
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        return builder;
    }


    /**
     * Built once and reused: lenient parsing accepts loosely formed JSON, names come from
     * AnnotationFieldNamingStrategy, and null fields are written out rather than skipped when
     * serialising.
     */
    private com.google.gson.Gson getGson() {
        if (this.gson == null) {
            com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();

            gsonBuilder.setLenient();
            gsonBuilder.setFieldNamingStrategy(new AnnotationFieldNamingStrategy());
            gsonBuilder.serializeNulls();

            this.gson = gsonBuilder.create();
        }

        return this.gson;
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        // 打印数据

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        if (debugEnabled != 0)
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        else
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return loggingInterceptor;
    }


    public <T> T getService(Class<T> service) {
        if (apiService == null) {
            synchronized (HttpManager.class) {
                if (apiService == null) {
                    apiService = createRetrofit(baseUrl).build().create(service);
                }
            }
        }
        return (T) apiService;
    }

    /**
     * Only stores values; nothing is built here, so a call made after the proxy exists changes
     * neither the base URL nor the logging level it uses.
     */
    public void init(Context context, int mode, String baseUrl) {
        this.context = context;
        this.debugEnabled = mode;
        this.baseUrl = baseUrl;
    }

    public void setHeaders(HashMap<String, Object> headers) {
        this.extraHeaders = headers;
    }

    /**
     * Builds a new client on every call, with a 10 s connect timeout and 20 s read and write
     * timeouts.
     */
    public OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);

        // Added before the logger, so logged requests already include these headers.
        builder.addInterceptor(new HeaderInterceptor()); // 添加一些默认的请求头
        builder.addInterceptor(createLoggingInterceptor()); // 打印日志

        return builder.build();
    }

    /**
     * Returns a freshly built client each time, never the one inside the Retrofit proxy.
     */
    public OkHttpClient getOkHttpClient() {
        return createOkHttpClient();
    }

    /**
     * Inner, non-static class so it reads the outer extraHeaders at request time.
     */
    class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // addHeader appends, so an extra header with one of these names is sent alongside the
            // fixed one rather than replacing it.
            builder.addHeader("Goods", "Xbed");
            builder.addHeader("Edition","V2.1");
            builder.addHeader("Terrace", "android");

            if (extraHeaders != null) {
                for (Map.Entry<String, Object> entry : extraHeaders.entrySet()) {
                    builder.addHeader(entry.getKey().toString(), entry.getValue().toString());
                }
            }
            return chain.proceed(builder.build());
        }
    }

    private static class AnnotationFieldNamingStrategy implements com.google.gson.FieldNamingStrategy {
        @Override
        public String translateName(Field f) {
            JsonFieldName annotation = f.getAnnotation(JsonFieldName.class);
            // e.g. a field annotated @JsonFieldName("a_b") maps to the key a_b, while an
            // unannotated field keeps its Java name exactly.
            return (annotation == null) ? FieldNamingPolicy.IDENTITY.translateName(f) : annotation.value();
        }
    }

}
