/*
 * Holds the merchant account record returned by getMerchantInfo and cached as JSON by
 * AccountProvider. The fields use the snake_case names found in the JSON, so Gson maps them
 * directly by name, and the getters and setters are plain accessors.
 */
package com.drarivia.chartmer.bundles.account.module;

import com.garrinex.commonlib.base.BaseDto;

public class MerchantInfo extends BaseDto {

    /**
     * fee_in, balance, credit_money and fee_out are floats, so JSON numbers are kept at single
     * precision; 0.1, for example, becomes the nearest float value.
     */
    private float fee_in;
    private String province;
    private long group_id;
    private String city;
    /**
     * is_valid, is_add and is_batch_pay are String fields, so Gson stores whatever text the JSON
     * holds without converting it.
     */
    private String is_valid;
    private long cost_mode_id;
    private String merchant_name;
    /**
     * AccountProvider appends this id to its cache key, so it must be set before saveAccount for
     * getAccount to find the entry again.
     */
    private long merchant_id;
    private long order_num;
    private String is_add;
    private float balance;
    private float credit_money;
    private float fee_out;
    private long company_id;
    private String balance_date;
    private String call_phone;
    /**
     * This default and the "N" below apply only when the constructor is used. Gson finds no no-arg
     * constructor, so it allocates instances without running field initializers, and a JSON record
     * without is_batch_pay gives null rather than "N".
     */
    private int message_num = 0;
    private String is_batch_pay = "N";


    /**
     * This is the only constructor. Declaring it removes the implicit no-arg one, which is why
     * Gson skips the field defaults above.
     */
    public MerchantInfo(String call_phone) {
        this.call_phone = call_phone;
    }

    public String getCall_phone() {
        return call_phone;
    }

    public void setCall_phone(String call_phone) {
        this.call_phone = call_phone;
    }

    public float getFee_in() {
        return fee_in;
    }

    public void setFee_in(float fee_in) {
        this.fee_in = fee_in;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getFee_out() {
        return fee_out;
    }

    public void setFee_out(float fee_out) {
        this.fee_out = fee_out;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public long getCost_mode_id() {
        return cost_mode_id;
    }

    public void setCost_mode_id(long cost_mode_id) {
        this.cost_mode_id = cost_mode_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public long getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(long merchant_id) {
        this.merchant_id = merchant_id;
    }

    public long getOrder_num() {
        return order_num;
    }

    public void setOrder_num(long order_num) {
        this.order_num = order_num;
    }

    public String getIs_add() {
        return is_add;
    }

    public void setIs_add(String is_add) {
        this.is_add = is_add;
    }

    public float getCredit_money() {
        return credit_money;
    }

    public void setCredit_money(float credit_money) {
        this.credit_money = credit_money;
    }

    public String getBalance_date() {
        return balance_date;
    }

    public void setBalance_date(String balance_date) {
        this.balance_date = balance_date;
    }

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    public String getIs_batch_pay() {
        return is_batch_pay;
    }

    public void setIs_batch_pay(String is_batch_pay) {
        this.is_batch_pay = is_batch_pay;
    }
}
