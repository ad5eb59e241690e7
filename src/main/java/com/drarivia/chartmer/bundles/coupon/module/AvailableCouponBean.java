/*
 * Holds one coupon record in numeric form. The coupon, merchant-coupon and merchant ids and the
 * usage limit are ints; times, favour_amount and the code are strings; and favour_fee is a double.
 * It only stores values through plain getters and setters.
 */
package com.drarivia.chartmer.bundles.coupon.module;

public class AvailableCouponBean {
    private int coupon_id;
    /**
     * Unlike in CouponBean, this id is an int, so it cannot be compared with CouponBean's String
     * id through equals without conversion; when unset it reads 0.
     */
    private int merchant_coupon_id; //优惠id
    private int use_value;  //使用限制
    private String end_time;  //截止时间
    private String begin_time;
    private int merchant_id;
    /**
     * Kept as text, while the numeric discount lives separately in favour_fee.
     */
    private String favour_amount;
    private String compon_code;
    private String coupon_name;
    /**
     * A primitive double, so it reads 0.0 when never set.
     */
    private double favour_fee; //优惠金额

    public double getFavour_fee() {
        return favour_fee;
    }

    public void setFavour_fee(double favour_fee) {
        this.favour_fee = favour_fee;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getMerchant_coupon_id() {
        return merchant_coupon_id;
    }

    public void setMerchant_coupon_id(int merchant_coupon_id) {
        this.merchant_coupon_id = merchant_coupon_id;
    }

    public int getUse_value() {
        return use_value;
    }

    public void setUse_value(int use_value) {
        this.use_value = use_value;
    }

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

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getFavour_amount() {
        return favour_amount;
    }

    public void setFavour_amount(String favour_amount) {
        this.favour_amount = favour_amount;
    }

    public String getCompon_code() {
        return compon_code;
    }

    public void setCompon_code(String compon_code) {
        this.compon_code = compon_code;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }
}
