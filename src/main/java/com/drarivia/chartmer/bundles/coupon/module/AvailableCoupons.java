/*
 * Wraps a list of AvailableCouponBean rows under data_list, along with whatever BaseDto adds; the
 * list is null until set.
 */
package com.drarivia.chartmer.bundles.coupon.module;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

public class AvailableCoupons extends BaseDto {

    private List<AvailableCouponBean> data_list;

    public List<AvailableCouponBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<AvailableCouponBean> data_list) {
        this.data_list = data_list;
    }

}
