/*
 * Handler that holds its target only through a weak reference, so the handler itself doesn't keep
 * the target alive.
 */
package com.lanratix.weitac.weitac;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * 防止Handler内存泄露
 */
public class WeakHandler<T> extends Handler {

    private WeakReference<T> ref;

    public WeakHandler(T t){
        ref=new WeakReference<T>(t);
    }

}
