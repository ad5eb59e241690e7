/*
 * Keeps one process-wide list of Activity instances in a lazily created singleton ScreenManager,
 * and the static helpers at the bottom delegate to it. addActivity appends a screen, and the last
 * one appended counts as the current one. removeActivity finishes that current screen and drops it
 * from the list. exitActivity repeats this until the list is empty.
 */
package com.garrinex.commonlib.utils;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedList;

/**
 * Activity相关的工具类
 */
public class ActivityUtil {

    /**
     * 管理Activity 放置之用
     */
    public static class ScreenManager {

        private static ScreenManager instance;
        /**
         * Created on the first pushActivity; before that the field is null.
         */
        private LinkedList<Activity> activityStack;

        /**
         * The lock covers only the lazy creation of the instance; the list methods themselves take
         * no lock.
         */
        public static synchronized ScreenManager getActivityManager() {
            if (instance == null) {
                instance = new ScreenManager();
            }
            return instance;
        }

        // 获取当前Activity（栈中最后一个压入的）
        public Activity currentActivity() {
            Activity activity = null;
            try {
                // getLast throws NoSuchElementException on an empty list and NullPointerException
                // before the first push; both are caught, so the caller gets null, which
                // popAllActivity uses as its stop signal.
                activity = activityStack.getLast();
            } catch (Exception e) {
                Log.v("ScreenManager", "Has come to the end ");
            }
            return activity;
        }

        // 将当前Activity推入栈中
        public void pushActivity(Activity activity) {
            if (activityStack == null) {
                activityStack = new LinkedList<Activity>();
            }
            activityStack.add(activity);
          Log.v("ScreenManager","Push stack item ==="+activity.getClass()+"===");
        }

        // 退出栈中Activity
        public void popActivity(Activity activity) {
            if (activity != null) {
                // finish runs before the entry is removed, so the log and the removal still happen
                // after the screen has been told to close.
                activity.finish();
              Log.v("ScreenManager","Remove stack item ==="+activity.getClass()+"===");
                // remove drops only the first entry equal to the activity, so an activity pushed
                // twice keeps one entry until it is popped again.
                activityStack.remove(activity);
            }
        }

        // 退出栈中所有Activity
        public void popAllActivity() {
            // Each pass pops the last entry; the loop ends only when currentActivity returns null,
            // meaning the list is empty or was never created.
            while (true) {
                Activity activity = currentActivity();
                if (activity == null) {
                    break;
                }
                popActivity(activity);
            }
        }
    }

    /**
     * 获取当前的activity
     */
    public static Activity getCurrentAactivity() {
        return ScreenManager.getActivityManager().currentActivity();
    }

    public static void removeActivity() {
        // When nothing is registered, currentActivity returns null and popActivity then does
        // nothing.
        ScreenManager.getActivityManager().popActivity(
                ScreenManager.getActivityManager().currentActivity());
    }

    //添加activity
    public static void addActivity(Activity con) {
        ScreenManager.getActivityManager().pushActivity(con);
    }
    //结束所有的activity
    public static void exitActivity() {
        ScreenManager.getActivityManager().popAllActivity();
    }

}
