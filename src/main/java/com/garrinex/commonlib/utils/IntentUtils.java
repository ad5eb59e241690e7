/*
 * Thin wrappers over Intent extras. When no default is given, a missing int reads as 0 and a
 * missing string as null.
 */
package com.garrinex.commonlib.utils;

import android.content.Intent;

/**
 * 读取Intent附加数据
 */
public class IntentUtils {

    public static String getStringExtra(Intent intent, String key) {
        return intent.getStringExtra(key);
    }

    public static String getStringExtra(Intent intent, String key, String defValue) {
        String value = intent.getStringExtra(key);
        // Only a missing or null extra uses defValue; an empty string is returned as is.
        return value == null ? defValue : value;
    }

    public static int getIntExtra(Intent intent, String key) {
        return intent.getIntExtra(key, 0);
    }

    public static int getIntExtra(Intent intent, String key, int defValue) {
        return intent.getIntExtra(key, defValue);
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defValue) {
        return intent.getBooleanExtra(key, defValue);
    }
}
