/*
 * Holds the own-fleet fee answer, and since it has getters but no setters, its values arrive only
 * through deserialization. Every amount is a double, while OrderFeeRes keeps the same parts as
 * float, so copying across narrows each value and can drop digits beyond float precision.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

/**
 * Answer of app/tms/sale/order/info/own/fee (own-fleet orders), in camelCase names.
 */
public class OrderSaleFeeRes extends BaseDto {
    private String feeExplain;
    private double carriageFee;
    private double upstairsFee;
    private double coolieFee;
    private double dangerFee;
    private double favourFee;
    private double totalFee;
    private double favourEndTotalFee;

    public String getFeeExplain() {
        return feeExplain;
    }

    public double getCarriageFee() {
        return carriageFee;
    }

    public double getUpstairsFee() {
        return upstairsFee;
    }

    public double getCoolieFee() {
        return coolieFee;
    }

    public double getDangerFee() {
        return dangerFee;
    }

    public double getFavourFee() {
        return favourFee;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public double getFavourEndTotalFee() {
        return favourEndTotalFee;
    }
}
