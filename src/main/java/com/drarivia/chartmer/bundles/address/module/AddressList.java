/*
 * Holds an address-list response as a list of AddressBean entries. Each entry keeps its location,
 * contact and index fields. Every bean field starts at 0 or an empty string, so an unset field
 * reads as that default rather than null. A field becomes null only if a setter is given null.
 */
package com.drarivia.chartmer.bundles.address.module;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

public class AddressList extends BaseDto{
    /**
     * Null until setData_list is called; the getter returns this same list reference, so changes
     * made through it affect this object.
     */
    private List<AddressBean> data_list;

    public List<AddressBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<AddressBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * One address entry. store_id is what the list presenter sends when it asks for a deletion.
     */
    public static class AddressBean extends BaseDto {
        /**
         * Marked transient, so serializers that honour the modifier leave it out; it only changes
         * through setRequestcode.
         */
        private transient int requestcode = 0;
        private int store_id = 0;
        private String area = "";
        private String province = "";
        private String store_addr = "";

        private String city = "";
        private String link_man = "";
        private int region_id = 0;
        private String link_phone = "";
        /**
         * This field and bdmap_latilongi are each kept as one raw string and are not parsed here;
         * both default to empty.
         */
        private String gdmap_latilongi = "";
        private String bdmap_latilongi = "";
        /**
         * A plain int that defaults to 0 when it is absent or never set.
         */
        private int address_index = 0;


        public int getRequestcode() {
            return requestcode;
        }

        public void setRequestcode(int requestcode) {
            this.requestcode = requestcode;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getStore_addr() {
            return store_addr;
        }

        public void setStore_addr(String store_addr) {
            this.store_addr = store_addr;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLink_man() {
            return link_man;
        }

        public void setLink_man(String link_man) {
            this.link_man = link_man;
        }

        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public String getLink_phone() {
            return link_phone;
        }

        public void setLink_phone(String link_phone) {
            this.link_phone = link_phone;
        }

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

        public int getAddress_index() {
            return address_index;
        }

        public void setAddress_index(int address_index) {
            this.address_index = address_index;
        }
    }
}
