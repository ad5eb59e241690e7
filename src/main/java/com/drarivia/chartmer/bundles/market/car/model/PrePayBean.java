/*
 * Read-only holder of six prepay parameters, all strings including the timestamp, with getters
 * only; nothing here checks, signs or converts them, so callers pass them on exactly as received.
 */
package com.drarivia.chartmer.bundles.market.car.model;

import com.garrinex.commonlib.base.BaseDto;

/**
 * WeChat pay parameters for prepaying waybills (rest/pay/weChat/prepay/waybill), copied into a
 * PayReq.
 */
public class PrePayBean extends BaseDto {
    private String appId;
    private String mchId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String signNew;

    public String getAppId() {
        return appId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSignNew() {
        return signNew;
    }
}
