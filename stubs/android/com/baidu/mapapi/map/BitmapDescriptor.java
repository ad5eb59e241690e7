// Plain stand-in for the Baidu map SDK's BitmapDescriptor: the image resource of a marker.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Empty here; the real one frees the bitmap.
     */
    public void recycle() {
    }
}
