// Plain stand-in for the Baidu search SDK's PoiDetailResult (no such search is made here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
