/*
 * Measures the height that the system bar takes from apps at the bottom of the default display.
 */
package com.garrinex.commonlib.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    /**
     * 底部虚拟按键的高度：屏幕实际高度减去可用高度
     */
    public static int getVirtualKeyHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // Example: a real height of 2340 and a usable height of 2210 give 130. When the two
        // heights match, the result is 0.
        return real.heightPixels - usable.heightPixels;
    }
}
