package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

/**
 * Answer of placing an order; the new order's sale_id is handed to OrderPayActivity.
 */
public class PlaceOrderRes extends BaseDto {
    /**
     * Stays 0 if the answer carries no sale_id.
     */
    private long sale_id;

    public long getSale_id() {
        return sale_id;
    }
}
