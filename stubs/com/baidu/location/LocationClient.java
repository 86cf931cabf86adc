/*
 * Stand-in for Baidu location's LocationClient (com.baidu.location, not served by a registry). A
 * plain stand-in for the outside location service: start() and restart() deliver one BDLocation
 * for a fixed test position (lat 36.8, lon 118.3, 中国山东省淄博市临淄区, with nearby places when the
 * option asks for the POI list) to the registered listeners on the main thread; a scan span of
 * 1000 ms or more repeats it until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static final double TEST_LATITUDE = 36.8;
    private static final double TEST_LONGITUDE = 118.3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = testLocation();
            for (BDAbstractLocationListener l : listeners) {
                l.onReceiveLocation(location);
            }
            if (option.getScanSpan() >= 1000) {
                main.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        main.post(report);
    }

    public void restart() {
        main.removeCallbacks(report);
        started = true;
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation testLocation() {
        String address = option.isNeedAddress() ? "中国山东省淄博市临淄区" : null;
        List<Poi> pois = null;
        if (option.isNeedPoiList()) {
            pois = new ArrayList<>();
            pois.add(new Poi("stand-in-1", "临淄区人民政府", 0.9));
            pois.add(new Poi("stand-in-2", "辛店街道办事处", 0.8));
            pois.add(new Poi("stand-in-3", "临淄区实验中学", 0.7));
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, TEST_LATITUDE, TEST_LONGITUDE, address, pois);
    }
}
