/*
 * Holds one delivery exception record: the sale and delivery it belongs to, its type and reason,
 * how the driver and the approver settled the amount collected, and the customer's contact
 * details. Every value, including the money amounts and the flags, is kept as a String, and the
 * accessors only read and write fields with no parsing or checks. Any caller that compares or adds
 * amounts must therefore parse them itself and handle null. Records are grouped into a list by
 * UnusualList.
 */
package com.drarivia.chartmer.bundles.unusual.module;

public class Unusual {

    private String unusual_id;											//异常ID
    private String merchant_id;									//商户ID
    private String sale_id;											//销售单ID
    private String sale_no;											//销售单编号
    private String delivery_id;									//配送ID
    private String delivery_code;								//配送编号
    private String unusual_type;								//异常类型
    private String reason;											//异常原因
    /**
     * Flag kept as text; nothing here limits which values it may hold, so readers must agree on
     * the encoding themselves.
     */
    private String driver_is_deal;							//配送商是否已处理
    /**
     * Stored as text like every fee field here, so it has to be parsed before it can be compared
     * with deal_fee or driver_deal_fee.
     */
    private String driver_apple_fee;						//配送商提出的实收金额
    private String deal_status_name;						//处理现状
    private String driver_deal_fee;							//实收现金
    private String deal_fee;										//所批准的实收现金
    /**
     * Validity flag as a string with no default; it stays null until a setter or mapper fills it.
     */
    private String is_valid;
    /**
     * Customer contact fields are unvalidated; link_tel is a string, so leading zeros and
     * separators in a phone number are kept as entered.
     */
    private String customer_name;
    private String link_tel;
    private String address;

    /**
     * Each getter and setter below is a plain field read or write with no copying, so a record can
     * be changed in place by anyone holding it.
     */
    public String getUnusual_id() {
        return unusual_id;
    }

    public void setUnusual_id(String unusual_id) {
        this.unusual_id = unusual_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getSale_id() {
        return sale_id;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public String getSale_no() {
        return sale_no;
    }

    public void setSale_no(String sale_no) {
        this.sale_no = sale_no;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }

    public String getUnusual_type() {
        return unusual_type;
    }

    public void setUnusual_type(String unusual_type) {
        this.unusual_type = unusual_type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDriver_is_deal() {
        return driver_is_deal;
    }

    public void setDriver_is_deal(String driver_is_deal) {
        this.driver_is_deal = driver_is_deal;
    }

    public String getDriver_apple_fee() {
        return driver_apple_fee;
    }

    public void setDriver_apple_fee(String driver_apple_fee) {
        this.driver_apple_fee = driver_apple_fee;
    }

    public String getDeal_status_name() {
        return deal_status_name;
    }

    public void setDeal_status_name(String deal_status_name) {
        this.deal_status_name = deal_status_name;
    }

    public String getDriver_deal_fee() {
        return driver_deal_fee;
    }

    public void setDriver_deal_fee(String driver_deal_fee) {
        this.driver_deal_fee = driver_deal_fee;
    }

    public String getDeal_fee() {
        return deal_fee;
    }

    public void setDeal_fee(String deal_fee) {
        this.deal_fee = deal_fee;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getLink_tel() {
        return link_tel;
    }

    public void setLink_tel(String link_tel) {
        this.link_tel = link_tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
