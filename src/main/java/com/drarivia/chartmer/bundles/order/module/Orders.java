package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

/**
 * 订单列表（待支付 / 进行中 / 已完成）
 */
public class Orders extends BaseDto {

    private List<OrderBean> data_list;

    public List<OrderBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<OrderBean> data_list) {
        this.data_list = data_list;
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
        private double fee_total;
        private int order_status_id;
        private String order_status_name;
        private List<GoodsItemsBean> goodsItems;
        private boolean is_select;      //本地勾选
        private int requestcode;        //本地：1000补货 1001退货 1002修改

        public long getSale_id() {
            return sale_id;
        }

        public void setSale_id(long sale_id) {
            this.sale_id = sale_id;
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

        public void setMerchant_fee_id(long merchant_fee_id) {
            this.merchant_fee_id = merchant_fee_id;
        }

        public String getFee_type() {
            return fee_type;
        }

        public void setFee_type(String fee_type) {
            this.fee_type = fee_type;
        }

        public String getLink_man() {
            return link_man;
        }

        public void setLink_man(String link_man) {
            this.link_man = link_man;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public double getFee_total() {
            return fee_total;
        }

        public void setFee_total(double fee_total) {
            this.fee_total = fee_total;
        }

        public int getOrder_status_id() {
            return order_status_id;
        }

        public void setOrder_status_id(int order_status_id) {
            this.order_status_id = order_status_id;
        }

        public String getOrder_status_name() {
            return order_status_name;
        }

        public void setOrder_status_name(String order_status_name) {
            this.order_status_name = order_status_name;
        }

        public List<GoodsItemsBean> getGoodsItems() {
            return goodsItems;
        }

        public void setGoodsItems(List<GoodsItemsBean> goodsItems) {
            this.goodsItems = goodsItems;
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
            private int sale_count;
            private String count_unit;

            public String getPro_desc() {
                return pro_desc;
            }

            public void setPro_desc(String pro_desc) {
                this.pro_desc = pro_desc;
            }

            public int getSale_count() {
                return sale_count;
            }

            public void setSale_count(int sale_count) {
                this.sale_count = sale_count;
            }

            public String getCount_unit() {
                return count_unit;
            }

            public void setCount_unit(String count_unit) {
                this.count_unit = count_unit;
            }
        }
    }
}
