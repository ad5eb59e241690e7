/*
 * Holds one delivery's details: addresses, coordinate strings, vehicle and driver, weights, fees,
 * status and the sale it belongs to. Three nested static classes describe the rows of the goods,
 * log and map-point lists, and each list is exposed by reference through its getter and setter. No
 * method computes, validates or links values; every field is written and read exactly as given.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

public class OrderDeliveries extends BaseDto {

    private String address;
    /**
     * Coordinate pairs arrive as single Strings (this one, gdmap_latilongi, their send-side
     * counterparts and driver_gdmap_latilongi) and are never split or parsed here.
     */
    private String bdmap_latilongi;
    private String car_no;
    /**
     * Weight and volume are floats that default to 0.0 when unset, so a real zero cannot be told
     * apart from a missing value.
     */
    private float cargo_total_weight;
    private float cargo_volume;
    /**
     * carriage_fee is a double while fee_total and upstairs_fee are floats. Summing them promotes
     * the floats to double and can expose rounding; for example, 0.1f becomes 0.10000000149011612.
     */
    private double carriage_fee;
    /**
     * A long number here, whereas LogrexordListBean keeps create_time as a String.
     */
    private long create_time;
    private String delivery_code;
    private long delivery_id;
    /**
     * The status id and delivery_status_name are independent fields, and nothing keeps the name in
     * step with the id.
     */
    private long delivery_status_id;
    private String delivery_status_name;
    private float fee_total;
    private String gdmap_latilongi;
    private String link_tel;
    private String send_address;
    private String sendbdmap_latilongi;
    private long sale_id;
    private String driver_gdmap_latilongi;
    private String sendgdmap_latilongi;
    /**
     * All three lists stay null until set and hold the caller's references, so callers need a null
     * check before iterating.
     */
    private List<GoodsItemsBean> goodsItems;
    private List<LogrexordListBean> logrexordList;
    private List<MapListBean> mapList;
    /**
     * sale_no and sale_id are separate fields, and nothing here checks that they describe the same
     * sale.
     */
    private String sale_no;
    /**
     * route_plant, like run_points below, is an unparsed String whose format is not checked here.
     */
    private String route_plant;
    private float upstairs_fee;
    private String driver_name;
    private String run_points;

    public long getDelivery_status_id() {
        return delivery_status_id;
    }

    public void setDelivery_status_id(long delivery_status_id) {
        this.delivery_status_id = delivery_status_id;
    }

    public String getRoute_plant() {
        return route_plant;
    }

    public void setRoute_plant(String route_plant) {
        this.route_plant = route_plant;
    }

    public long getSale_id() {
        return sale_id;
    }

    public void setSale_id(long sale_id) {
        this.sale_id = sale_id;
    }

    public String getSendgdmap_latilongi() {
        return sendgdmap_latilongi;
    }

    public void setSendgdmap_latilongi(String sendgdmap_latilongi) {
        this.sendgdmap_latilongi = sendgdmap_latilongi;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getSend_address() {
        return send_address;
    }

    public void setSend_address(String send_address) {
        this.send_address = send_address;
    }


    public float getUpstairs_fee() {
        return upstairs_fee;
    }

    public void setUpstairs_fee(float upstairs_fee) {
        this.upstairs_fee = upstairs_fee;
    }

    public double getCarriage_fee() {
        return carriage_fee;
    }

    public void setCarriage_fee(double carriage_fee) {
        this.carriage_fee = carriage_fee;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getLink_tel() {
        return link_tel;
    }

    public void setLink_tel(String link_tel) {
        this.link_tel = link_tel;
    }


    public String getSendbdmap_latilongi() {
        return sendbdmap_latilongi;
    }

    public void setSendbdmap_latilongi(String sendbdmap_latilongi) {
        this.sendbdmap_latilongi = sendbdmap_latilongi;
    }

    public long getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(long delivery_id) {
        this.delivery_id = delivery_id;
    }

    /**
     * Returns the float as stored; no sum of carriage_fee and upstairs_fee is ever computed into
     * it.
     */
    public float getFee_total() {
        return fee_total;
    }

    public void setFee_total(float fee_total) {
        this.fee_total = fee_total;
    }

    public float getCargo_volume() {
        return cargo_volume;
    }

    public void setCargo_volume(float cargo_volume) {
        this.cargo_volume = cargo_volume;
    }

    public String getSale_no() {
        return sale_no;
    }

    public void setSale_no(String sale_no) {
        this.sale_no = sale_no;
    }

    public String getGdmap_latilongi() {
        return gdmap_latilongi;
    }

    public void setGdmap_latilongi(String gdmap_latilongi) {
        this.gdmap_latilongi = gdmap_latilongi;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getDelivery_status_name() {
        return delivery_status_name;
    }

    public void setDelivery_status_name(String delivery_status_name) {
        this.delivery_status_name = delivery_status_name;
    }

    public float getCargo_total_weight() {
        return cargo_total_weight;
    }

    public void setCargo_total_weight(float cargo_total_weight) {
        this.cargo_total_weight = cargo_total_weight;
    }

    public String getBdmap_latilongi() {
        return bdmap_latilongi;
    }

    public void setBdmap_latilongi(String bdmap_latilongi) {
        this.bdmap_latilongi = bdmap_latilongi;
    }

    public List<GoodsItemsBean> getGoodsItems() {
        return goodsItems;
    }

    /**
     * The list is stored as passed, not copied, so changes made to it after setting appear in this
     * object.
     */
    public void setGoodsItems(List<GoodsItemsBean> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public List<LogrexordListBean> getLogrexordList() {
        return logrexordList;
    }

    public void setLogrexordList(List<LogrexordListBean> logrexordList) {
        this.logrexordList = logrexordList;
    }

    /**
     * Returns the stored reference, which may be null; no empty list is substituted.
     */
    public List<MapListBean> getMapList() {
        return mapList;
    }

    public void setMapList(List<MapListBean> mapList) {
        this.mapList = mapList;
    }

    public String getDriver_gdmap_latilongi() {
        return driver_gdmap_latilongi;
    }

    public void setDriver_gdmap_latilongi(String driver_gdmap_latilongi) {
        this.driver_gdmap_latilongi = driver_gdmap_latilongi;
    }

    public String getRun_points() {
        return run_points;
    }

    public void setRun_points(String run_points) {
        this.run_points = run_points;
    }

    /**
     * One map point with two coordinate strings that mirror the outer gdmap_latilongi and
     * bdmap_latilongi fields, both stored unparsed.
     */
    public static class MapListBean {
        private String gdmap_latilongi;
        private String bdmap_latilongi;

        public String getGdmap_latilongi() {
            return gdmap_latilongi;
        }

        public void setGdmap_latilongi(String gdmap_latilongi) {
            this.gdmap_latilongi = gdmap_latilongi;
        }

        public String getBdmap_latilongi() {
            return bdmap_latilongi;
        }

        public void setBdmap_latilongi(String bdmap_latilongi) {
            this.bdmap_latilongi = bdmap_latilongi;
        }
    }

    /**
     * One goods line. delivery_count and sign_count are independent ints, with no check that the
     * signed count stays within the delivered count.
     */
    public static class GoodsItemsBean {

        /**
         * count_unit and pro_desc are free text and stay null until set.
         */
        private String count_unit;
        private int delivery_count;
        private String pro_desc;
        private int sign_count;

        /**
         * Defaults to 0 on lines that never received a value, which looks the same as a real zero.
         */
        public int getSign_count() {
            return sign_count;
        }

        public void setSign_count(int sign_count) {
            this.sign_count = sign_count;
        }

        public String getCount_unit() {
            return count_unit;
        }

        public void setCount_unit(String count_unit) {
            this.count_unit = count_unit;
        }

        public int getDelivery_count() {
            return delivery_count;
        }

        public void setDelivery_count(int delivery_count) {
            this.delivery_count = delivery_count;
        }

        public String getPro_desc() {
            return pro_desc;
        }

        public void setPro_desc(String pro_desc) {
            this.pro_desc = pro_desc;
        }
    }

    /**
     * One log entry. Its sale_no is kept separately from the outer sale_no, with no check that the
     * two match.
     */
    public static class LogrexordListBean {

        /**
         * Held as a String; the class does no time parsing and no ordering of entries.
         */
        private String create_time;
        private String log_desc;
        private String sale_no;

        public String getLog_desc() {
            return log_desc;
        }

        public void setLog_desc(String log_desc) {
            this.log_desc = log_desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSale_no() {
            return sale_no;
        }

        public void setSale_no(String sale_no) {
            this.sale_no = sale_no;
        }
    }
}
