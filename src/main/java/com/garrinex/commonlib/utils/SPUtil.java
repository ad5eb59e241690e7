/*
 * Holds one SharedPreferences file behind a static instance, chosen by init. getInstance returns
 * null until init has run. A later init replaces the file for every caller that asks afterwards.
 */
package com.garrinex.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 指定文件名的SharedPreferences，由init创建
 */
public class SPUtil {

    private static SPUtil sInstance;
    private final SharedPreferences sp;

    private SPUtil(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void init(Context context, String fileName) {
        // Each call builds a new instance, so the last file name passed wins.
        sInstance = new SPUtil(context, fileName);
    }

    public static SPUtil getInstance() {
        return sInstance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
