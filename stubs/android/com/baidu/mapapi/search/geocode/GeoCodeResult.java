// Plain stand-in for the Baidu search SDK's GeoCodeResult (the app makes no forward geocoding).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
