/*
 * Carries the values for one request as plain fields with getters and setters: company, merchant
 * and cost-mode ids, an area name, a city, bdmap_latilongi and a list of SendAddressInfo entries.
 * No method here checks or combines them.
 */
package com.drarivia.chartmer.bundles.order.module;

import com.garrinex.commonlib.base.BaseDto;
import com.drarivia.chartmer.bundles.home.SendAddressInfo;

import java.util.List;

public class OrderDistanceReq extends BaseDto {
    /**
     * The id fields are longs that start at 0 until set.
     */
    private long company_id ;
    private long merchant_id ;
    private String area_name;
    private long cost_mode_id;
    private String bdmap_latilongi;
    private String city;
    /**
     * Starts as null; getSend_address_list returns this same list object, so changes by a caller
     * show in the request.
     */
    private List<SendAddressInfo> send_address_list;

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

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public long getCost_mode_id() {
        return cost_mode_id;
    }

    public void setCost_mode_id(long cost_mode_id) {
        this.cost_mode_id = cost_mode_id;
    }

    public String getBdmap_latilongi() {
        return bdmap_latilongi;
    }

    public void setBdmap_latilongi(String bdmap_latilongi) {
        this.bdmap_latilongi = bdmap_latilongi;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<SendAddressInfo> getSend_address_list() {
        return send_address_list;
    }

    public void setSend_address_list(List<SendAddressInfo> send_address_list) {
        this.send_address_list = send_address_list;
    }
}
