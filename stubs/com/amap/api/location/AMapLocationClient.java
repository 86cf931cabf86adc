/*
 * Stand-in for AMap's AMapLocationClient (com.amap.api, not served by a registry). A plain
 * stand-in for the outside location service: startLocation reports one fixed test position
 * (lat 36.8, lon 118.3: 中国 / 淄博市 / 临淄区, error code 0) to the registered listener on the main
 * thread, once, or every interval until stopLocation when onceLocation is off.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    static final double TEST_LATITUDE = 36.8;
    static final double TEST_LONGITUDE = 118.3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(testLocation(option.isNeedAddress()));
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                main.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        main.removeCallbacks(report);
        started = true;
        main.post(report);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation testLocation(boolean withAddress) {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(TEST_LATITUDE);
        location.setLongitude(TEST_LONGITUDE);
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        location.setErrorCode(0);
        if (withAddress) {
            location.setCountry("中国");
            location.setCity("淄博市");
            location.setDistrict("临淄区");
        }
        return location;
    }
}
