package com.lanratix.weitac.publish.bean;

/**
 * One uploaded file in the upload reply: data.url[i].address is its public address.
 */
public class BeanUploadPic {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
