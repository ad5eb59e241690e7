/*
 * Turns one driving route into map overlay options: optional start and end markers, plus one
 * polyline through the start, each step's way points in order, and the end. setData stores the
 * route, and OverlayManager.addToMap calls getOverlayOptions to build and add the overlays.
 * Subclasses choose the icons by overriding getStartMarker and getTerminalMarker.
 */
package com.drarivia.chartmer.common.baidumap;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物：起点、终点标记（子类给图标）和沿途经过点连成的折线
 */
public class DrivingRouteOverlay extends OverlayManager {

    /**
     * Null until setData is called. With no route, getOverlayOptions returns null, which addToMap
     * treats as nothing to add.
     */
    private DrivingRouteLine mRouteLine = null;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置要显示的路线
     */
    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (mRouteLine == null) {
            return null;
        }
        List<OverlayOptions> overlayOptionses = new ArrayList<OverlayOptions>();
        // 起点、终点标记，没有图标时不画
        if (mRouteLine.getStarting() != null && getStartMarker() != null) {
            overlayOptionses.add(new MarkerOptions()
                    .position(mRouteLine.getStarting().getLocation())
                    .icon(getStartMarker()));
        }
        if (mRouteLine.getTerminal() != null && getTerminalMarker() != null) {
            overlayOptionses.add(new MarkerOptions()
                    .position(mRouteLine.getTerminal().getLocation())
                    .icon(getTerminalMarker()));
        }
        // 起点 -> 各路段经过的点 -> 终点
        List<LatLng> points = new ArrayList<LatLng>();
        if (mRouteLine.getStarting() != null) {
            points.add(mRouteLine.getStarting().getLocation());
        }
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        if (mRouteLine.getTerminal() != null) {
            points.add(mRouteLine.getTerminal().getLocation());
        }
        // A polyline needs two points. A route with a start but no steps and no end gives one
        // point and draws no line.
        if (points.size() >= 2) {
            // An alpha of 178 out of 255 makes the blue line about 70% opaque.
            overlayOptionses.add(new PolylineOptions().width(10).color(Color.argb(178, 0, 78, 255)).points(points));
        }
        return overlayOptionses;
    }

    /**
     * 起点图标，子类覆盖；null 时不画起点
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * 终点图标，子类覆盖；null 时不画终点
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * 点到本路线的标记时消费该点击
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // mOverlayList holds the overlays from this manager's last addToMap, so only clicks on its
        // own start or end marker are consumed.
        return mOverlayList.contains(marker);
    }
}
