// Plain stand-in for the Baidu location SDK's LocationClient (there is no location device here).
// After start() it delivers one fix to the registered listeners, posted on the main looper. The
// fix is the point in the system property "stub.location" ("lat,lng", bd09ll), by default
// StandInPlaces.DEFAULT_LOCATION (人民广场, 上海市); its city, district and address are those of the
// nearest place in StandInPlaces.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is ignored here, so a scan interval gives no repeated fixes, unlike the real
     * client.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        handler.post(deliver);
    }

    public void stop() {
        handler.removeCallbacks(deliver);
    }

    private static BDLocation currentFix() {
        String[] latLng = System.getProperty("stub.location", StandInPlaces.DEFAULT_LOCATION).split(",");
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(latLng[0].trim());
        location.longitude = Double.parseDouble(latLng[1].trim());
        PoiInfo place = StandInPlaces.nearest(new LatLng(location.latitude, location.longitude));
        // Both cities of the place list are municipalities, so the province is the city.
        location.province = place.city;
        location.city = place.city;
        location.district = place.area;
        location.addrStr = StandInPlaces.fullAddress(place);
        return location;
    }
}
