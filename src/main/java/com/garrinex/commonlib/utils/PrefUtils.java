/*
 * Reads and writes strings in the app's default SharedPreferences. The SettingsField overloads use
 * the enum constant's name as the key, so setSettingString(ctx, PHONE, v) stores v under "PHONE",
 * and getSettingString reads it back from the same place.
 */
package com.garrinex.commonlib.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认SharedPreferences读写
 */
public class PrefUtils {

    /**
     * Each constant's name() is the stored key. Renaming a constant leaves values saved under the
     * old name unreachable.
     */
    public enum SettingsField {
        PHONE, USER_PWD, USER_NAME
    }

    public static void setString(Context context, String key, String value) {
        // apply() writes to disk in the background, but getString sees the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setSettingString(Context context, SettingsField field, String value) {
        setString(context, field.name(), value);
    }

    public static String getSettingString(Context context, SettingsField field, String defValue) {
        return getString(context, field.name(), defValue);
    }
}
