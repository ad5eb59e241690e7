/*
 * Holds a sale number and a fee total, both as strings filled through setters. fee_total is never
 * parsed here, so any numeric check happens elsewhere.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

public class BalancePayRes extends BaseDto {
    private String sale_no;
    private String fee_total;

    public String getSale_no() {
        return sale_no;
    }

    public void setSale_no(String sale_no) {
        this.sale_no = sale_no;
    }

    public String getFee_total() {
        return fee_total;
    }

    public void setFee_total(String fee_total) {
        this.fee_total = fee_total;
    }
}
