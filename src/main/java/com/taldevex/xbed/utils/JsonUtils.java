/*
 * Lazily creates one shared Gson behind a double-checked-locking singleton. gson is assigned
 * before the volatile instance, so any thread that sees a non-null instance from getInstance()
 * also sees gson, which the fromJson and toJson methods rely on.
 */
package com.taldevex.xbed.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    private static volatile JsonUtils instance;

    private static Gson gson;


    public static JsonUtils getInstance() {
        if (instance == null) {
            synchronized (JsonUtils.class) {
                if (instance == null) {
                    gson = new Gson();

                    instance = new JsonUtils();
                }
            }
        }

        return instance;
    }

    public <T> T fromJson(String jsonString, Class<T> mClass) {
        return gson.fromJson(jsonString, mClass);
    }

    public <T> T fromJson(String jsonString, Type type) {
        return gson.fromJson(jsonString, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
