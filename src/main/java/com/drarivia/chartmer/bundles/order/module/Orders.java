/*
 * Wraps one page of the order list answer: data_list holds OrderBean cards, and each card has its
 * goods lines in GoodsItemsBean. Server fields have getters only, apart from sale_no, while
 * is_select and requestcode are set by the app. Both nested classes are static, so they can be
 * built without an Orders instance.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

/**
 * 订单列表（待支付 / 进行中 / 已完成）
 */
public class Orders extends BaseDto {

    /**
     * Nothing here gives a default, so the list stays null unless the answer carries it, and
     * iterating needs a null check.
     */
    private List<OrderBean> data_list;

    public List<OrderBean> getData_list() {
        return data_list;
    }

    /**
     * 一张订单卡片；待支付页中一行是一张费用单（merchant_fee_id）
     */
    public static class OrderBean {

        private long sale_id;           //订单id
        private String sale_no;         //订单号
        private long merchant_fee_id;   //商户费用单id
        private String fee_type;        //费用类型 T:调节费
        private String link_man;
        private String link_tel;
        private String address;
        private String create_time;
        /**
         * Stored as a double. Turning it into the fen string that OrderPayUserActivity parses has
         * to give a whole number, since Long.parseLong rejects text such as "1250.0".
         */
        private double fee_total;
        /**
         * The status id is an int that starts at 0 when the answer omits it. The name arrives as a
         * separate string.
         */
        private int order_status_id;
        private String order_status_name;
        private List<GoodsItemsBean> goodsItems;
        /**
         * This is not part of the answer, so each card starts unchecked (false). The getter is
         * named isIs_select.
         */
        private boolean is_select;      //本地勾选
        /**
         * Starts at 0, which is none of the three listed codes, until setRequestcode is called.
         */
        private int requestcode;        //本地：1000补货 1001退货 1002修改

        public long getSale_id() {
            return sale_id;
        }

        public String getSale_no() {
            return sale_no;
        }

        public void setSale_no(String sale_no) {
            this.sale_no = sale_no;
        }

        public long getMerchant_fee_id() {
            return merchant_fee_id;
        }

        public String getFee_type() {
            return fee_type;
        }

        public String getLink_man() {
            return link_man;
        }

        public String getLink_tel() {
            return link_tel;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public double getFee_total() {
            return fee_total;
        }

        public int getOrder_status_id() {
            return order_status_id;
        }

        public String getOrder_status_name() {
            return order_status_name;
        }

        public List<GoodsItemsBean> getGoodsItems() {
            return goodsItems;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public int getRequestcode() {
            return requestcode;
        }

        public void setRequestcode(int requestcode) {
            this.requestcode = requestcode;
        }

        /**
         * 订单中的一行货物
         */
        public static class GoodsItemsBean {

            private String pro_desc;
            /**
             * A whole-number count; its unit text comes separately in count_unit.
             */
            private int sale_count;
            private String count_unit;

            public String getPro_desc() {
                return pro_desc;
            }

            public int getSale_count() {
                return sale_count;
            }

            public String getCount_unit() {
                return count_unit;
            }
        }
    }
}
