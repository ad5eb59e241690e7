// Plain stand-in for the Baidu search SDK's GeoCoder (the map search service is not available
// here). reverseGeoCode names a point after the nearest place of StandInPlaces: its full address,
// its district and street, and that place as the nearby POI. The result is delivered to
// the listener on the main looper, as the real service answers asynchronously.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.Collections;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        PoiInfo place = StandInPlaces.nearest(option.location);
        ReverseGeoCodeResult.AddressComponent component = new ReverseGeoCodeResult.AddressComponent();
        component.district = place.area;
        component.street = StandInPlaces.street(place);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location,
                StandInPlaces.fullAddress(place), component, Collections.singletonList(place));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
