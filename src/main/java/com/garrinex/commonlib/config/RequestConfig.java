/*
 * Constant request parameters: version, platform, the session key that RequestHead.sign hashes,
 * app key and partner id.
 */
package com.garrinex.commonlib.config;

/**
 * 全局配置中心
 */

public class RequestConfig {

    public final static String version = "1.0";
    public final static String platform = "ANDROID";
    public final static String session_key = "YOUR_SESSION_KEY";

    public final static String appkey = "YOUR_APP_KEY";

    public final static String partner_id = "20";
}
