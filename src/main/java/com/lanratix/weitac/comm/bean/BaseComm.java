/*
 * Holds one WarpComm payload under data, read and written through a plain getter and setter.
 */
package com.lanratix.weitac.comm.bean;

public class BaseComm {
    WarpComm data;

    public WarpComm getData() {
        return data;
    }

    public void setData(WarpComm data) {
        this.data = data;
    }

}
