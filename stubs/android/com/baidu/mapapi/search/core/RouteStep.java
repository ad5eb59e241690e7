// Plain stand-in for the Baidu search SDK's RouteStep (one step of a route line).
package com.baidu.mapapi.search.core;

public class RouteStep {
}
