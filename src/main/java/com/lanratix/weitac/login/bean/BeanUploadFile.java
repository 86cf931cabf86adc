/*
 * Holds the file upload reply: msg at the top, then under data a status code and a list of URL
 * entries, each carrying one address. The nested classes mirror the JSON nesting and only get and
 * set values, with no checks.
 */
package com.lanratix.weitac.login.bean;

import java.util.List;

/**
 * 文件上传返回: {"msg":"success","data":{"status":1,"url":[{"address":"…"}]}}
 */
public class BeanUploadFile {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int status;
        /**
         * Null until set. It holds one UrlBean for each address in the reply, and this class puts
         * no limit on how many that may be.
         */
        private List<UrlBean> url;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<UrlBean> getUrl() {
            return url;
        }

        public void setUrl(List<UrlBean> url) {
            this.url = url;
        }

        public static class UrlBean {
            private String address;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
