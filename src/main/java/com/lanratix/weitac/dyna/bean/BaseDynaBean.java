/*
 * Data holder that Gson fills from a response whose top-level "data" object holds the categories.
 */
package com.lanratix.weitac.dyna.bean;

public class BaseDynaBean {

    WarpDynaCategory data;

    public WarpDynaCategory getData() {
        return data;
    }

    public void setData(WarpDynaCategory data) {
        this.data = data;
    }

}
