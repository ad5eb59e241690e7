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

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSignNew() {
        return signNew;
    }

    public void setSignNew(String signNew) {
        this.signNew = signNew;
    }
}
