/*
 * Response body for the city list used in registration. data_list holds CityBean entries, each
 * with a cfg_id and a city name. RegisterActivity copies each city name, in list order, into its
 * picker.
 */
package com.drarivia.chartmer.bundles.login.register;

import com.garrinex.commonlib.base.BaseDto;

import java.util.List;

public class CityList extends BaseDto {

    private List<CityBean> data_list;

    public List<CityBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<CityBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * A position picked in the registration picker matches the same index in data_list, because
     * the names are copied in order.
     */
    public static class CityBean {

        private String cfg_id;
        private String city;

        public String getCfg_id() {
            return cfg_id;
        }

        public void setCfg_id(String cfg_id) {
            this.cfg_id = cfg_id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
