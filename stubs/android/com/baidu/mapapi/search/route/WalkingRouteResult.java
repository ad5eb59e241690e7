// Plain stand-in for the Baidu search SDK's WalkingRouteResult (the app plans no such route).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
