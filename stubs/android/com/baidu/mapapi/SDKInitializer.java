// Plain stand-in for the Baidu map SDK's initializer. The stand-in map needs no set-up, so these
// calls do nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
