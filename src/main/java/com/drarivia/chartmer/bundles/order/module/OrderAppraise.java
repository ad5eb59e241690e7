/*
 * Holds merchant and sale ids as longs, an int appraise_start and a text appraise_content, each
 * read and written through plain accessors.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

public class OrderAppraise extends BaseDto {

    /**
     * The ids are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long merchant_id;
    private long sale_id;
    /**
     * No range is enforced; any int, including a negative one, is stored.
     */
    private int appraise_start;
    private String appraise_content;

    public long getSale_id() {
        return sale_id;
    }

    public void setSale_id(long sale_id) {
        this.sale_id = sale_id;
    }

    public int getAppraise_start() {
        return appraise_start;
    }

    public void setAppraise_start(int appraise_start) {
        this.appraise_start = appraise_start;
    }

    public String getAppraise_content() {
        return appraise_content;
    }

    public void setAppraise_content(String appraise_content) {
        this.appraise_content = appraise_content;
    }

    public long getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(long merchant_id) {
        this.merchant_id = merchant_id;
    }
}
