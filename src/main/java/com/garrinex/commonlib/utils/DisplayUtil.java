/*
 * Converts dp to px and adds 0.5 to round; for example, 3dp at density 1.5 is 4.5 + 0.5, which
 * gives 5.
 */
package com.garrinex.commonlib.utils;

import android.content.Context;

/**
 * dp与px换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
