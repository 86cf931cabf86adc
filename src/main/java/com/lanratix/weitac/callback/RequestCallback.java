/*
 * Abstract result handler for a request: suc receives the typed result, and fai receives an int
 * code such as CNT_FAILED, CNT_EMPTY or CNTING along with a message.
 */
package com.lanratix.weitac.callback;

public abstract class RequestCallback<T> {//请求回调

    /**数据获取错误**/
    public static final int CNT_FAILED = 0x000;

    /**数据为空**/
    public static final int CNT_EMPTY = 0x001;

    /**正在获取**/
    public static final int CNTING = 0x002;

    /**请求成功**/
    public abstract void suc(T results);

    /**请求失败**/
    public abstract void fai(int erroCode, String msg);
}
