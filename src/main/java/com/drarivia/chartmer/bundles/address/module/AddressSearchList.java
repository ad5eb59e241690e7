package com.drarivia.chartmer.bundles.address.module;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

public class AddressSearchList extends BaseDto {
    private List<AddressSearchBean> data_list;

    public List<AddressSearchBean> getData_list() {
        return data_list;
    }

    public static class AddressSearchBean extends BaseDto {
        private String name;
        private String area;
        private double lng;
        private double lat;

        public String getName() {
            return name;
        }

        public String getArea() {
            return area;
        }

        public double getLng() {
            return lng;
        }

        public double getLat() {
            return lat;
        }
    }
}
