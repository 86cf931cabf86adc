/*
 * Stand-in for AMap location's AMapLocationListener (com.amap.api, not served by a registry).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
