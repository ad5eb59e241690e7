/*
 * Carries the fee and distance query to the server as one object whose fields are set one by one
 * before sending. Most fields have only a setter, so through this class they can be written but
 * not read back. Company, merchant, cost mode, city, stops and car type also have getters.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;
import com.drarivia.chartmer.bundles.home.SendAddressInfo;

import java.util.List;

/**
 * Request body of getOrderDistance, getOrderFeeByCategoryDistance and own/fee: the merchant's
 * billing template, the pickup stops with their goods, the receiver point and the services asked.
 */
public class OrderFeeReq extends BaseDto {
    /**
     * The three ids are long and start at 0 until set. PlaceOrder keeps merchant_id as a String,
     * so copying between the two needs a parse one way and a toString the other.
     */
    private long company_id;
    private long merchant_id;
    private long cost_mode_id;
    private String city;
    private String area_name;
    private String bdmap_latilongi;
    private List<SendAddressInfo> send_address_list;
    /**
     * send_type and the flags is_elevator, coolie_up, coolie_down and is_back_order are Strings
     * and start null here, whereas PlaceOrder starts coolie_up and coolie_down at "Y".
     */
    private String send_type;
    private String is_elevator;
    /**
     * An unset floor goes out as 0, not as a missing value, because an int cannot be null.
     */
    private int floor;
    private String coolie_up;
    private String coolie_down;
    private String is_back_order;
    private double distance;
    /**
     * This is an int here but a long in PlaceOrder, so passing getCartype_id() to
     * PlaceOrder.setCartype_id widens silently, while the reverse direction needs a cast.
     */
    private int cartype_id;
    private String cartype_name;

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public long getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(long merchant_id) {
        this.merchant_id = merchant_id;
    }

    public long getCost_mode_id() {
        return cost_mode_id;
    }

    public void setCost_mode_id(long cost_mode_id) {
        this.cost_mode_id = cost_mode_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setBdmap_latilongi(String bdmap_latilongi) {
        this.bdmap_latilongi = bdmap_latilongi;
    }

    public List<SendAddressInfo> getSend_address_list() {
        return send_address_list;
    }

    public void setSend_address_list(List<SendAddressInfo> send_address_list) {
        this.send_address_list = send_address_list;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public void setIs_elevator(String is_elevator) {
        this.is_elevator = is_elevator;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setCoolie_up(String coolie_up) {
        this.coolie_up = coolie_up;
    }

    public void setCoolie_down(String coolie_down) {
        this.coolie_down = coolie_down;
    }

    public void setIs_back_order(String is_back_order) {
        this.is_back_order = is_back_order;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getCartype_id() {
        return cartype_id;
    }

    public void setCartype_id(int cartype_id) {
        this.cartype_id = cartype_id;
    }

    public void setCartype_name(String cartype_name) {
        this.cartype_name = cartype_name;
    }
}
