/*
 * Stand-in for AMap search's GeocodeResult (com.amap.api, not served by a registry); forward
 * geocoding is never asked for, so it carries nothing.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
