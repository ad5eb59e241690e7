// Plain stand-in for the Baidu search SDK's PoiInfo (a place: name, address, city, district and
// coordinates).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public String area;
    public LatLng location;

    PoiInfo(String name, String address, String city, String area, LatLng location) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.area = area;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public LatLng getLocation() {
        return location;
    }
}
