/*
 * Holds one coupon row as CouponsAdapter shows it and CouponsActivity returns it. Every field is a
 * String except favour_fee, which is a double. The adapter reads name, validity_time,
 * favour_amount, merchant_coupon_id and is_valid. The activity sends merchant_coupon_id and
 * favour_fee back to its caller when a coupon is picked.
 */
package com.drarivia.chartmer.bundles.coupon.module;

public class CouponBean {
    private String coupon_name;
    /**
     * Compared with equals against the preselected id in the adapter, so a null value fails there;
     * since it is compared as text, "7" and "07" differ.
     */
    private String merchant_coupon_id;  //优惠id,选中后，作为参数传回
    private String use_value;  //使用限制
    private String use_condition;
    private String begin_time;
    private String end_time;
    /**
     * The adapter shows its invalid badge only for the exact text "无效"; any other value, including
     * different spacing, counts as valid.
     */
    private String is_valid;  //是否有效
    /**
     * Shown in the row by string concatenation, unlike favour_fee, which the activity returns as a
     * number.
     */
    private String favour_amount;
    /**
     * Defaults to 0.0 when absent, so picking such a coupon returns a zero discount.
     */
    private double favour_fee;
    private String favour_type;
    private String use_money;
    private String is_use;  //是否已使用
    /**
     * Shown directly as the row's validity text; the adapter does not display begin_time or
     * end_time.
     */
    private String validity_time;  //有效期
    private String compon_code;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getMerchant_coupon_id() {
        return merchant_coupon_id;
    }

    public void setMerchant_coupon_id(String merchant_coupon_id) {
        this.merchant_coupon_id = merchant_coupon_id;
    }

    public String getUse_value() {
        return use_value;
    }

    public void setUse_value(String use_value) {
        this.use_value = use_value;
    }

    public String getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(String use_condition) {
        this.use_condition = use_condition;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public String getFavour_amount() {
        return favour_amount;
    }

    public void setFavour_amount(String favour_amount) {
        this.favour_amount = favour_amount;
    }

    public String getFavour_type() {
        return favour_type;
    }

    public void setFavour_type(String favour_type) {
        this.favour_type = favour_type;
    }

    public String getUse_money() {
        return use_money;
    }

    public void setUse_money(String use_money) {
        this.use_money = use_money;
    }

    public String getCompon_code() {
        return compon_code;
    }

    public void setCompon_code(String compon_code) {
        this.compon_code = compon_code;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getValidity_time() {
        return validity_time;
    }

    public void setValidity_time(String validity_time) {
        this.validity_time = validity_time;
    }

    public double getFavour_fee() {
        return favour_fee;
    }

    public void setFavour_fee(double favour_fee) {
        this.favour_fee = favour_fee;
    }
}
