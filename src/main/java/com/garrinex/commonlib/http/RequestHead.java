/*
 * Request header holding app key, version, platform, partner, staff and a millisecond timestamp.
 * sign() sets the signature from the uppercased Md5Util.getMd5 result of the timestamp text
 * followed by RequestConfig.session_key. It therefore runs after construction, and it returns this
 * so it can be chained onto the constructor.
 */
package com.garrinex.commonlib.http;

import com.garrinex.commonlib.config.RequestConfig;
import com.garrinex.commonlib.utils.Md5Util;

/**
 * 请求头部信息
 */

public class RequestHead {

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    private String sign;
    private String appkey = "YOUR_APP_KEY";
    private String version = "1.0";
    private String platform = "ANDROID";
    private String partner_id = "20";
    private String staff_id="0";
    private String staff_name="";
    /**
     * Fixed once at construction, so each header's signature depends on when it was created.
     */
    private String timestamp = "" + System.currentTimeMillis();

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public RequestHead sign(){
        sign = Md5Util.getMd5(timestamp+ RequestConfig.session_key).toUpperCase();
        return this;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }
}
