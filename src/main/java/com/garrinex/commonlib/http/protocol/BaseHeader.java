/*
 * Shares one static, key-sorted raw TreeMap, reqHead, across the process.
 */
package com.garrinex.commonlib.http.protocol;

import java.util.TreeMap;

public class BaseHeader {
    public static final TreeMap reqHead = new TreeMap();
}
