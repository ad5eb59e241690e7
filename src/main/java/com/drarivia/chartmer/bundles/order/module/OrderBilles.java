/*
 * Wraps a list of bill rows. Each OrderBillBean row carries an account type, a time, ids, a row
 * number, a fee change and a sale number. The outer object only holds the list, and because the
 * nested class is static, rows can be built without an outer instance.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

public class OrderBilles  extends BaseDto {

    /**
     * Null until set. The setter stores the caller's list reference rather than a copy, so later
     * changes to that list show through the getter.
     */
    private List<OrderBillBean> data_list;

    public List<OrderBillBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<OrderBillBean> data_list) {
        this.data_list = data_list;
    }

    public static class OrderBillBean {

        private String account_type;
        /**
         * Kept as a String here, unlike the long create_time in OrderDeliveries, so the two times
         * cannot be compared directly without conversion.
         */
        private String create_time;
        private long merchant_fee_pay_id;
        private long rownumber;
        private long merchant_fee_id;
        /**
         * A double, so fractional amounts carry binary rounding error; the sign is stored as
         * given.
         */
        private double fee_change;
        private String sale_no;
        private long merchant_id;

        public String getAccount_type() {
            return account_type;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public long getMerchant_fee_pay_id() {
            return merchant_fee_pay_id;
        }

        public void setMerchant_fee_pay_id(long merchant_fee_pay_id) {
            this.merchant_fee_pay_id = merchant_fee_pay_id;
        }

        public long getRownumber() {
            return rownumber;
        }

        public void setRownumber(long rownumber) {
            this.rownumber = rownumber;
        }

        public long getMerchant_fee_id() {
            return merchant_fee_id;
        }

        public void setMerchant_fee_id(long merchant_fee_id) {
            this.merchant_fee_id = merchant_fee_id;
        }

        public double getFee_change() {
            return fee_change;
        }

        public void setFee_change(double fee_change) {
            this.fee_change = fee_change;
        }

        public String getSale_no() {
            return sale_no;
        }

        public void setSale_no(String sale_no) {
            this.sale_no = sale_no;
        }

        public long getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(long merchant_id) {
            this.merchant_id = merchant_id;
        }
    }
}
