/*
 * Checks that BaseUtil.getLanguageAmount rounds by decimal value, not raw double bits: 1.1 with
 * 100 gives "110", 1.005 for CNY gives "1.01", and 1.21 with 10 for KRW gives "13".
 */
package com.garrinex.commonlib.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BaseUtilTest {

    @Test
    public void amountIsConvertedFromTheDecimalsGiven() {
        // 1.1 * 100 is 110.00000000000001 as a double, 1.005 is 1.00499999... as a double
        assertEquals("110", BaseUtil.getLanguageAmount(1.1, 100, "JPY"));
        assertEquals("1.01", BaseUtil.getLanguageAmount(1.005, 1, "CNY"));
        assertEquals("13", BaseUtil.getLanguageAmount(1.21, 10, "KRW"));
    }
}
