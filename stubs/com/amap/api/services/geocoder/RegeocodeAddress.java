/*
 * Stand-in for AMap search's RegeocodeAddress (com.amap.api, not served by a registry).
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private String province = "";
    private String city = "";
    private String district = "";
    private String township = "";

    RegeocodeAddress(String province, String city, String district, String township) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }
}
