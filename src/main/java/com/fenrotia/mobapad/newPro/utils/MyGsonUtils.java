/*
 * Converts beans to JSON and back with one Gson held by the eager singleton. Gson instances are
 * thread-safe, so every caller shares that one instance.
 */
package com.fenrotia.mobapad.newPro.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for turning beans into JSON strings and back.
 */
public class MyGsonUtils {
    public static final MyGsonUtils instance = new MyGsonUtils();

    private final Gson gson = new Gson();

    public static MyGsonUtils getInstance() {
        return instance;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * Takes a full Type, such as one from a Gson TypeToken, so generic targets like lists keep
     * their element type.
     */
    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * Same conversion as fromJson with a Class.
     */
    public <T> T toObject(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
