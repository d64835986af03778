package com.amap.api.services.route;

/**
 * Stand-in for AMap's DriveRouteResult (AMap's route service can't be had here).
 */
public class DriveRouteResult {
}
