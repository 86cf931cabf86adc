/*
 * Stand-in for Baidu location's BDLocation (com.baidu.location, not served by a registry): one
 * location fix with its type code, address and nearby places.
 */
package com.baidu.location;

import java.util.List;

public class BDLocation {

    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private double latitude;
    private double longitude;
    private String addrStr;
    private List<Poi> poiList;

    BDLocation(int locType, double latitude, double longitude, String addrStr, List<Poi> poiList) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.poiList = poiList;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
