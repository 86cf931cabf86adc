/*
 * Maps a one-value action reply, the status number inside data.
 */
package com.lanratix.weitac.circle.bean;

/**
 * 操作结果 {"data":{"status":200}} (like, unlike and the like).
 */
public class BeanStatus {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int that is 0 when the reply has no status key, so a missing value never equals 200.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
