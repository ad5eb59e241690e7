/*
 * Static helpers that share one Gson instance to write any object as JSON and read JSON into a
 * given class.
 */
package com.garrinex.commonlib.base;

import com.google.gson.Gson;

/**
 * 数据对象基类，与JSON互转
 */
public class BaseDto {

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T get(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
