package com.amap.api.services.route;

/**
 * Stand-in for AMap's BusRouteResult (AMap's route service can't be had here).
 */
public class BusRouteResult {
}
