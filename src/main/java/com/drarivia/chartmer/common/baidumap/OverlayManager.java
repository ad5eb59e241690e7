/*
 * Keeps two lists in step: the options from the subclass and the Overlay handles the map returns
 * for them. removeFromMap uses the handles to take the overlays off, and zoomToSpan uses them to
 * fit the view. The handles exist only between addToMap and the next removeFromMap.
 */
package com.drarivia.chartmer.common.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理一组覆盖物：子类给出覆盖物选项，addToMap 加到地图上，removeFromMap 移除，zoomToSpan 让地图显示全部覆盖物
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    /**
     * The fields are package-private so DrivingRouteOverlay can read mOverlayList. A null map
     * turns adding, removing and zooming into no-ops.
     */
    BaiduMap mBaiduMap = null;
    private List<OverlayOptions> mOverlayOptionList = null;
    List<Overlay> mOverlayList = null;

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
        mOverlayOptionList = new ArrayList<OverlayOptions>();
        mOverlayList = new ArrayList<Overlay>();
    }

    /**
     * 要管理的覆盖物选项
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 先移除已加的覆盖物，再把 getOverlayOptions 的全部加到地图上
     */
    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        // Clearing first means a second addToMap replaces the overlays instead of stacking a copy.
        removeFromMap();
        List<OverlayOptions> overlayOptions = getOverlayOptions();
        // A null list from getOverlayOptions adds nothing, so the map is left without this
        // manager's overlays.
        if (overlayOptions != null) {
            mOverlayOptionList.addAll(overlayOptions);
        }
        for (OverlayOptions option : mOverlayOptionList) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        if (mBaiduMap == null) {
            return;
        }
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }

    /**
     * 把地图移到能看见全部点标记和折线的范围
     */
    public void zoomToSpan() {
        // Needs addToMap to have run first; with no overlays on the map there is nothing to fit.
        if (mBaiduMap == null || mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mOverlayList) {
            // Only markers and polylines count toward the bounds; other overlay types are skipped.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            } else if (overlay instanceof Polyline) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                }
            }
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
