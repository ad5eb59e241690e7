/*
 * Wrapper whose only member is the nested AddressSearchBean: one address search hit with a name,
 * an area and coordinates held as lng and lat doubles, all read through getters.
 */
package com.drarivia.chartmer.bundles.address.module;

import com.garrinex.commonlib.base.BaseDto;

public class AddressSearchList extends BaseDto {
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
