/*
 * Carries five identifiers as strings and extends BaseDto. The full constructor fills them all at
 * once, while the empty constructor followed by setters fills them one at a time.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

public class BalancePay extends BaseDto {
    /**
     * Every identifier is kept as a String, so no parsing or format check happens here, and each
     * one stays null until it is assigned.
     */
    private String merchant_id;
    private String merchant_fee_id;
    private String group_id;
    private String company_id;
    private String merchant_coupon_id;

    public BalancePay() {
    }

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles and
     * silently stores values in the wrong fields. Null arguments are stored as given.
     */
    public BalancePay(String merchant_id, String merchant_fee_id, String group_id, String company_id, String merchant_coupon_id) {
        this.merchant_id = merchant_id;
        this.merchant_fee_id = merchant_fee_id;
        this.group_id = group_id;
        this.company_id = company_id;
        this.merchant_coupon_id = merchant_coupon_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_fee_id() {
        return merchant_fee_id;
    }

    public void setMerchant_fee_id(String merchant_fee_id) {
        this.merchant_fee_id = merchant_fee_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getMerchant_coupon_id() {
        return merchant_coupon_id;
    }

    public void setMerchant_coupon_id(String merchant_coupon_id) {
        this.merchant_coupon_id = merchant_coupon_id;
    }
}
