// Plain stand-in for the Baidu map SDK's coordinate type (the map SDK is not available here).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
