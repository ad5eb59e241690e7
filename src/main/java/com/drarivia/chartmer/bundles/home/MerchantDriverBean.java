/*
 * Read-only driver entry holding a numeric id and a display name, with getters and no setters.
 */
package com.drarivia.chartmer.bundles.home;

import com.garrinex.commonlib.base.BaseDto;

/**
 * One of the merchant's own drivers (merchantAppUser/getMerDriverList).
 */
public class MerchantDriverBean extends BaseDto {
    private long driver_id;
    private String driver_name;

    public long getDriver_id() {
        return driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }
}
