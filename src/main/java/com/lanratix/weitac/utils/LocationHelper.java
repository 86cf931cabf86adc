/*
 * Wraps one Baidu LocationClient per helper, created with a high-accuracy default option. Callers
 * register a listener, start the client, and later stop it and unregister; restartLocation and
 * setOption act on the same client. Start and stop check isStarted first, so repeated calls change
 * nothing. setOption stops a running client before applying the new option and leaves it stopped
 * until it is started again.
 */
package com.lanratix.weitac.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

    // 声明LocationClient类
    private LocationClient locationClient = null;

    /**
     * defaultOption is built lazily once and then reused; customOption holds the last option
     * passed to setOption.
     */
    private LocationClientOption defaultOption, customOption;
    private Object lock = new Object();

    public LocationHelper(Context context) {
        synchronized (lock) {
            if (locationClient == null) {
                locationClient = new LocationClient(context);
                // The client starts out with the default option built below.
                locationClient.setLocOption(getDefaultOption());
            }
        }
    }

    /*****
     * 注册定位监听
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        // A null listener is ignored and reported by a false return; otherwise it is registered
        // and true is returned.
        if (listener != null) {
            locationClient.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void restartLocation() {
        locationClient.restart();
    }

    /*****
     *
     * 注销定位监听
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        // A null listener is ignored, so unregistering is harmless when none was ever set.
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /***
     *
     * 设置定位参数，若正在定位则先停止定位
     */
    public boolean setOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            this.customOption = option;
            locationClient.setLocOption(customOption);
        }
        return isSuccess;
    }


    /****
     *
     * @return DefaultOption 默认定位参数
     */
    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
            defaultOption.setCoorType("bd09ll");//设置返回的定位结果坐标系
            defaultOption.setScanSpan(0);//设置发起定位请求的间隔
            defaultOption.setIsNeedAddress(true);//需要地址信息
            defaultOption.setIsNeedLocationDescribe(true);//需要地址描述
            defaultOption.setNeedDeviceDirect(false);//不需要设备方向结果
            defaultOption.setLocationNotify(false);//GPS有效时不按固定频率输出GPS结果
            defaultOption.setIgnoreKillProcess(true);//stop的时候不杀死定位进程
            defaultOption.setIsNeedLocationDescribe(true);//需要位置语义化结果
            defaultOption.setIsNeedLocationPoiList(true);//需要POI结果
            defaultOption.SetIgnoreCacheException(false);//不忽略缓存异常
        }
        return defaultOption;
    }


    /***
     * 开始定位
     */
    public void startLocation() {
        synchronized (lock) {
            // The null and isStarted checks make a second start call do nothing.
            if(locationClient!=null && !locationClient.isStarted()){
                locationClient.start();
            }
        }

    }

    /****
     * 停止定位
     */
    public void stopLocation() {
        synchronized (lock) {
            // Stopping an already stopped client is skipped the same way.
            if (locationClient!=null&&locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

}
