/*
 * Constant run settings: a default debug flag set to false and three key strings for encryption.
 */
package com.garrinex.commonlib.config;

/**
 * 运行参数配置
 */

public class RunConfig {

    /**
     * 默认调试模式
     */
    public static final boolean DEFAULT_DEBUG = false;

    /**
     * 加密key
     */
    public static final String SECURIT_PWD = "YOUR_PWD_KEY";
    public static final String SECURIT_PRO = "YOUR_PRO_KEY";
    public static final String SECURIT_TEST = "YOUR_TEST_KEY";

}
