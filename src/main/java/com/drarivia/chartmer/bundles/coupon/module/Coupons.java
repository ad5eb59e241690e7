/*
 * Wraps the CouponBean rows under data_list; CouponsActivity treats a null or empty list as no
 * coupons.
 */
package com.drarivia.chartmer.bundles.coupon.module;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

public class Coupons extends BaseDto {

    private List<CouponBean> data_list;

    public List<CouponBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<CouponBean> data_list) {
        this.data_list = data_list;
    }

}
