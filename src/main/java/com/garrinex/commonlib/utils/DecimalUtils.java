/*
 * Formats numbers with 2, 3 or 4 decimals, rounding half up. Going through String.valueOf uses the
 * short decimal text, so 2.675 becomes "2.68" instead of rounding the binary value down to 2.67.
 */
package com.garrinex.commonlib.utils;

import java.math.BigDecimal;

/**
 * 保留小数位（四舍五入）
 */
public class DecimalUtils {

    public static String get2Decimal(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String get3Decimal(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String get4Decimal(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
