/*
 * Counts, per installed version name, how many times save() has run and whether a one-time prompt
 * has been shown, keeping both in a multi-process SharedPreferences file. save() resets the count
 * to 1 and clears the shown flag when the stored version differs from the installed one; otherwise
 * it increments the count until the prompt has been shown or the count passes 3. needShow()
 * returns true once per version, on its first call after the count exceeds 2, and records that it
 * did.
 */
package com.garrinex.commonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garrinex.commonlib.base.BaseApplication;

public class PreferenceUtilVersion {
    private static SharedPreferences preferences;
    private static final String PREF_NAME = "VERSION_PREFERENCE";
    private static final String PREF_VERSION = "VERSIONNAME";
    private static final String PREF_STARTCOUNT="STARTCOUNT";
    private static final String PREF_ISSHOW="ISSHOW";

    @SuppressLint("InlinedApi")
    public static final SharedPreferences getPreferences() {
        // The preferences object is created on first use and cached, so every later read and write
        // shares one instance.
        if (preferences == null) {
            preferences = BaseApplication.getInstance().getApplicationContext()
                    .getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        }
        return preferences;
    }

    public static void save() {

        if (BaseUtil.getPackageInfo() == null) {
            return;
        }
        int num = getPreferences().getInt(PREF_STARTCOUNT, 0);
        String versionName = getPreferences().getString(PREF_VERSION, "0");
        boolean isShown = getPreferences().getBoolean(PREF_ISSHOW,false);
        if(versionName.equals(BaseUtil.getPackageInfo().versionName)){
            // The count stops at 4: a stored 3 is not above 3, so it becomes 4, and later calls
            // return here.
            if(isShown || num>3){
                return;
            }else {
                num+=1;
            }
        }else{
            getPreferences().edit().putString(PREF_VERSION, BaseUtil.getPackageInfo().versionName).commit();
            num=1;
            getPreferences().edit().putBoolean(PREF_ISSHOW, false).commit();
        }
        getPreferences().edit().putInt(PREF_STARTCOUNT, num).commit();

    }

    public static boolean needShow() {

        int num = getPreferences().getInt(PREF_STARTCOUNT, 0);
        boolean isShown = getPreferences().getBoolean(PREF_ISSHOW,false);

        // For example, on the third save() of one version the count is 3, so the first needShow()
        // returns true and later calls return false.
        if(num>2){
            if(!isShown){
                getPreferences().edit().putBoolean(PREF_ISSHOW, true).commit();
                return true;
            }
            return false;

        }else{
            return false;
        }
    }

}
