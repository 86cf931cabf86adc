package com.lanratix.weitac.publish.bean;

import java.util.List;

/**
 * The data of an upload reply: status 1 means stored, and url holds one entry per file, in the
 * order the files were sent.
 */
public class WarpUpload {
    private int status;
    private List<BeanUploadPic> url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<BeanUploadPic> getUrl() {
        return url;
    }

    public void setUrl(List<BeanUploadPic> url) {
        this.url = url;
    }
}
