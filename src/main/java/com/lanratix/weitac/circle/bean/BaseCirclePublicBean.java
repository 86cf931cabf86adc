/*
 * Response wrapper whose data field holds one WarpUpload, exposed through a plain getter and
 * setter pair.
 */
package com.lanratix.weitac.circle.bean;

import com.lanratix.weitac.publish.bean.WarpUpload;

public class BaseCirclePublicBean {
    private WarpUpload data;

    public WarpUpload getData() {
        return data;
    }

    public void setData(WarpUpload data) {
        this.data = data;
    }
}
