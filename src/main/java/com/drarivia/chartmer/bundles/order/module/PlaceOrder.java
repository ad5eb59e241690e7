/*
 * Collects everything one new order sends: pickup stops, billing template, merchant, staff and
 * driver ids, timing, service flags, car type, the route with its fee parts, the receiver's
 * contact and address, and pictures. Fields are written through setters, and the whole object goes
 * out as the request body. Only stops, cost mode, merchant id, send type, planned time, elevator,
 * the two coolie flags and total fee can be read back here.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;
import com.drarivia.chartmer.bundles.home.OrderPicInfo;
import com.drarivia.chartmer.bundles.home.SendAddressInfo;

import java.util.List;

/**
 * Request body of merchantAppOrderGen/saveOrderNew (business types 1 and 2) and of
 * app/tms/sale/order/info/own/save (type 3), filled by HomeActivity and HomePresenter.
 * coolie_up and coolie_down start at "Y": changeDefaultGoods reads them on a fresh order before
 * setEleatorAndFloor writes them, and "Y" is what setEleatorAndFloor writes for the default ids.
 */
public class PlaceOrder extends BaseDto {
    private List<SendAddressInfo> send_address_list;
    private long cost_mode_id;
    /**
     * A String here but a long in OrderFeeReq, so filling one from the other needs Long.parseLong,
     * which throws NumberFormatException on an empty or non-numeric id.
     */
    private String merchant_id;
    private String merchant_name;
    /**
     * The group, company, staff and driver ids are longs that go out as 0 when never set.
     */
    private long group_id;
    private long company_id;
    private long staff_id;
    private String staff_name;
    private long driver_id;
    private String sale_no;
    private String other_order;
    /**
     * Held as a String, so the types 1, 2 and 3 must be compared as text, for example
     * "3".equals(business_type), not as numbers.
     */
    private String business_type;
    private String send_type;
    private String plan_sendGoodtime;
    /**
     * Unlike the coolie flags below, is_elevator and is_back_order have no default and stay null
     * until set.
     */
    private String is_elevator;
    /**
     * Because this is an int, an unset floor is sent as 0.
     */
    private int floor;
    private String coolie_up = "Y";
    private String coolie_down = "Y";
    /**
     * This is a long here and an int in OrderFeeReq, so OrderFeeReq.getCartype_id() passes
     * straight into setCartype_id by widening.
     */
    private long cartype_id;
    private String is_back_order;
    private String remark;
    /**
     * distance and route_plant have the same types as in OrderFeeRes, so the server's route answer
     * copies across unchanged.
     */
    private double distance;
    private String route_plant;
    private String fee_explain;
    /**
     * The fee parts are double while OrderFeeRes holds them as float. A float 0.1f copied in
     * becomes 0.10000000149011612, which doubleToString2 still shows as "0.10".
     */
    private double carriage_fee;
    private double upstairs_fee;
    private double coolie_fee;
    private double danger_fee;
    private double favour_fee;
    /**
     * The only fee with a getter, so it is the one amount that can be read back from this object.
     */
    private double total_fee;
    /**
     * send_province, send_city and send_area are kept apart from province, city and area. Each is
     * set by its own setter, and none is derived from another.
     */
    private String send_province;
    private String send_city;
    private String send_area;
    private String link_man;
    private String link_tel;
    private String province;
    private String city;
    private String area;
    private String address;
    private String bdmap_latilongi;
    /**
     * Pictures go in as OrderPicInfo entries.
     */
    private List<OrderPicInfo> pic_list;

    public List<SendAddressInfo> getSend_address_list() {
        return send_address_list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list also show up in
     * this order.
     */
    public void setSend_address_list(List<SendAddressInfo> send_address_list) {
        this.send_address_list = send_address_list;
    }

    public long getCost_mode_id() {
        return cost_mode_id;
    }

    public void setCost_mode_id(long cost_mode_id) {
        this.cost_mode_id = cost_mode_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public void setStaff_id(long staff_id) {
        this.staff_id = staff_id;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public void setSale_no(String sale_no) {
        this.sale_no = sale_no;
    }

    public void setOther_order(String other_order) {
        this.other_order = other_order;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getPlan_sendGoodtime() {
        return plan_sendGoodtime;
    }

    public void setPlan_sendGoodtime(String plan_sendGoodtime) {
        this.plan_sendGoodtime = plan_sendGoodtime;
    }

    public String getIs_elevator() {
        return is_elevator;
    }

    public void setIs_elevator(String is_elevator) {
        this.is_elevator = is_elevator;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getCoolie_up() {
        return coolie_up;
    }

    public void setCoolie_up(String coolie_up) {
        this.coolie_up = coolie_up;
    }

    public String getCoolie_down() {
        return coolie_down;
    }

    public void setCoolie_down(String coolie_down) {
        this.coolie_down = coolie_down;
    }

    public void setCartype_id(long cartype_id) {
        this.cartype_id = cartype_id;
    }

    public void setIs_back_order(String is_back_order) {
        this.is_back_order = is_back_order;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setRoute_plant(String route_plant) {
        this.route_plant = route_plant;
    }

    public void setFee_explain(String fee_explain) {
        this.fee_explain = fee_explain;
    }

    public void setCarriage_fee(double carriage_fee) {
        this.carriage_fee = carriage_fee;
    }

    public void setUpstairs_fee(double upstairs_fee) {
        this.upstairs_fee = upstairs_fee;
    }

    public void setCoolie_fee(double coolie_fee) {
        this.coolie_fee = coolie_fee;
    }

    public void setDanger_fee(double danger_fee) {
        this.danger_fee = danger_fee;
    }

    public void setFavour_fee(double favour_fee) {
        this.favour_fee = favour_fee;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public void setSend_province(String send_province) {
        this.send_province = send_province;
    }

    public void setSend_city(String send_city) {
        this.send_city = send_city;
    }

    public void setSend_area(String send_area) {
        this.send_area = send_area;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public void setLink_tel(String link_tel) {
        this.link_tel = link_tel;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBdmap_latilongi(String bdmap_latilongi) {
        this.bdmap_latilongi = bdmap_latilongi;
    }

    /**
     * Like the stops list, the picture list is kept by reference, not copied.
     */
    public void setPic_list(List<OrderPicInfo> pic_list) {
        this.pic_list = pic_list;
    }
}
