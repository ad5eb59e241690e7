/*
 * Turns a double into two-decimal text, rounding its printed value half up: 2.345 gives "2.35".
 */
package com.garrinex.commonlib.utils;

import java.math.BigDecimal;

/**
 * 金额格式化：两位小数
 */
public class MoneyUtil {

    public static String formatMoney(double money) {
        return new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
