/*
 * Wraps one BeanDynaA under detail, with a plain getter and setter.
 */
package com.lanratix.weitac.circle.bean;

public class WarpDynaDetail {
    private BeanDynaA detail;

    public BeanDynaA getDetail() {
        return detail;
    }

    public void setDetail(BeanDynaA detail) {
        this.detail = detail;
    }
}
