/*
 * Returns one private SharedPreferences file. It is reached through the application instance, so
 * callers need no Context of their own.
 */
package com.garrinex.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrinex.commonlib.base.BaseApplication;

/**
 * 应用公用的SharedPreferences
 */
public class PreferenceUtil {

    /**
     * Changing this name points every caller at a different, empty file.
     */
    private static final String PREF_NAME = "APP_PREFERENCE";

    public static SharedPreferences getPreferences() {
        return BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
