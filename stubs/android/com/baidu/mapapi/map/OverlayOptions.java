// Plain stand-in for the Baidu map SDK's OverlayOptions: describes an overlay that
// BaiduMap.addOverlay turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
