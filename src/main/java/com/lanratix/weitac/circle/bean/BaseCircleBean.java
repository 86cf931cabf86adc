/*
 * Response wrapper holding a single WarpDyna in its data field, with a plain getter and setter.
 */
package com.lanratix.weitac.circle.bean;

public class BaseCircleBean {
    private WarpDyna data;

    public WarpDyna getData() {
        return data;
    }

    public void setData(WarpDyna data) {
        this.data = data;
    }
}
