/*
 * Formats a double as text with exactly two decimals.
 */
package com.drarivia.chartmer.common.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class MathUtil {

    /**
     * 保留两位小数（四舍五入），例如 12.5 -> "12.50"
     */
    public static String doubleToString2(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        // DecimalFormat rounds HALF_EVEN by default; HALF_UP turns 0.125 into "0.13" instead of
        // "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
