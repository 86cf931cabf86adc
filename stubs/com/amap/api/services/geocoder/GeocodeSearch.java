/*
 * Stand-in for AMap search's GeocodeSearch (com.amap.api, not served by a registry). A plain
 * stand-in for the outside geocoding service: it knows one place, the stand-in location client's
 * test position. A point within about 10 km of it answers 山东省 / 淄博市 / 临淄区 / 辛店街道; any
 * other point answers an address with empty parts. Both with rCode 1000 (success), posted to the
 * main thread, so a listener set right after the call still gets the answer.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private static final int CODE_SUCCESS = 1000;
    private static final double TEST_LATITUDE = 36.8;
    private static final double TEST_LONGITUDE = 118.3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener l = listener;
                if (l != null) {
                    l.onRegeocodeSearched(new RegeocodeResult(query, addressOf(query.getPoint())), CODE_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress addressOf(LatLonPoint p) {
        if (p != null && Math.abs(p.getLatitude() - TEST_LATITUDE) < 0.1
                && Math.abs(p.getLongitude() - TEST_LONGITUDE) < 0.1) {
            return new RegeocodeAddress("山东省", "淄博市", "临淄区", "辛店街道");
        }
        return new RegeocodeAddress("", "", "", "");
    }
}
