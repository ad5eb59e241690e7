// Plain stand-in data for the Baidu search and location SDKs (not part of the vendor SDK): the short
// place list that PoiSearch, GeoCoder and LocationClient look places up in. Two cities, both
// municipalities (their province is the city itself); coordinates are BD-09 (bd09ll).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandInPlaces {

    /** The point used when no location is set ("lat,lng"): 人民广场, 上海市. */
    public static final String DEFAULT_LOCATION = "31.236305,121.480237";

    private static final List<PoiInfo> PLACES = Arrays.asList(
            place("人民广场", "人民大道120号", "上海市", "黄浦区", 31.236305, 121.480237),
            place("南京东路步行街", "南京东路300号", "上海市", "黄浦区", 31.241718, 121.487955),
            place("外滩", "中山东一路1号", "上海市", "黄浦区", 31.246245, 121.497046),
            place("豫园", "安仁街218号", "上海市", "黄浦区", 31.233589, 121.498508),
            place("上海火车站", "秣陵路303号", "上海市", "静安区", 31.255760, 121.462185),
            place("静安寺", "南京西路1686号", "上海市", "静安区", 31.229574, 121.452301),
            place("东方明珠", "世纪大道1号", "上海市", "浦东新区", 31.245616, 121.506342),
            place("世纪公园", "锦绣路1001号", "上海市", "浦东新区", 31.221553, 121.558250),
            place("浦东国际机场", "启航路900号", "上海市", "浦东新区", 31.150646, 121.809051),
            place("徐家汇", "肇嘉浜路1111号", "上海市", "徐汇区", 31.200958, 121.443680),
            place("上海南站", "沪闵路9001号", "上海市", "徐汇区", 31.160924, 121.436312),
            place("中山公园", "长宁路780号", "上海市", "长宁区", 31.228933, 121.423707),
            place("虹桥火车站", "申贵路1500号", "上海市", "闵行区", 31.201250, 121.326616),
            place("七宝古镇", "青年路20号", "上海市", "闵行区", 31.161271, 121.356703),
            place("五角场", "淞沪路8号", "上海市", "杨浦区", 31.305159, 121.520535),
            place("鲁迅公园", "四川北路2288号", "上海市", "虹口区", 31.277437, 121.488590),
            place("天安门", "东长安街1号", "北京市", "东城区", 39.915378, 116.403963),
            place("王府井", "王府井大街255号", "北京市", "东城区", 39.920710, 116.416819),
            place("北京站", "毛家湾胡同13号", "北京市", "东城区", 39.909560, 116.433968),
            place("西单", "西单北大街120号", "北京市", "西城区", 39.913557, 116.381031),
            place("北京西站", "莲花池东路118号", "北京市", "丰台区", 39.901071, 116.328735),
            place("三里屯", "三里屯路19号", "北京市", "朝阳区", 39.938954, 116.461320),
            place("国贸", "建国门外大街1号", "北京市", "朝阳区", 39.915144, 116.466349),
            place("鸟巢", "国家体育场南路1号", "北京市", "朝阳区", 39.998616, 116.403003),
            place("中关村", "中关村大街27号", "北京市", "海淀区", 39.989440, 116.323048),
            place("颐和园", "新建宫门路19号", "北京市", "海淀区", 40.006145, 116.282023));

    private static PoiInfo place(String name, String address, String city, String area, double lat, double lng) {
        return new PoiInfo(name, address, city, area, new LatLng(lat, lng));
    }

    /**
     * Places of the city (given with or without the trailing "市") whose name, district or address
     * holds the keyword.
     */
    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : PLACES) {
            if (cityName(place.city).equals(cityName(city))
                    && (place.name.contains(keyword) || place.area.contains(keyword) || place.address.contains(keyword))) {
                found.add(place);
            }
        }
        return found;
    }

    /**
     * The place nearest to the point.
     */
    public static PoiInfo nearest(LatLng point) {
        PoiInfo best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PoiInfo place : PLACES) {
            double distance = distance(point, place.location);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    /**
     * Full address of a place: city, district, street and number.
     */
    public static String fullAddress(PoiInfo place) {
        return place.city + place.area + place.address;
    }

    /**
     * The street of a place's address, without the house number.
     */
    public static String street(PoiInfo place) {
        return place.address.replaceAll("[0-9]+号$", "");
    }

    private static String cityName(String city) {
        return city == null ? "" : city.replaceAll("市$", "");
    }

    // Distance in metres on a sphere (equirectangular approximation, good for short distances).
    private static double distance(LatLng a, LatLng b) {
        double meanLat = Math.toRadians((a.latitude + b.latitude) / 2);
        double dx = Math.toRadians(b.longitude - a.longitude) * Math.cos(meanLat);
        double dy = Math.toRadians(b.latitude - a.latitude);
        return 6371000 * Math.sqrt(dx * dx + dy * dy);
    }
}
