/*
 * Keeps one static list of live activities so all of them can be finished together;
 * BaseMvpActivity adds itself in onCreate and removes itself in onDestroy.
 */
package com.garrinex.commonlib.base;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

/**
 * 集合所有活动的管理工具类 关闭操作
 */
public class ActivityCollectorUtil {

    public static ArrayList<Activity> mActivityList = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        Log.d("xmx", "addActivity");
        // The contains check keeps each activity in the list at most once.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public static void finishAllActivity() {
        Log.d("xmx", "finishAllActivity begin");
        for (Activity activity : mActivityList) {
            // Activities that are already finishing are skipped, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        Log.d("xmx", "finishAllActivity end");
    }
}
