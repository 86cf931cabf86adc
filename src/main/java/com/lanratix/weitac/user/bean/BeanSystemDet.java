/*
 * Maps the reply for one notification's detail: a status wrapper around a single object holding
 * the full text and the time. Unlike BeanSystem it has no list and keeps the time as a string.
 */
package com.lanratix.weitac.user.bean;

/**
 * 系统消息详情: {"data":{"status":200,"data":{"notice_content":"…","notice_time":"…"}}}
 */
public class BeanSystemDet {

    /**
     * Null until set; check it before reading status or the inner object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reads 0 when never set; the example above shows 200.
         */
        private int status;
        /**
         * A single object, not a list.
         */
        private DataResBean data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public DataResBean getData() {
            return data;
        }

        public void setData(DataResBean data) {
            this.data = data;
        }

        public static class DataResBean {
            private String notice_content;
            private String notice_time;

            public String getNotice_content() {
                return notice_content;
            }

            public void setNotice_content(String notice_content) {
                this.notice_content = notice_content;
            }

            public String getNotice_time() {
                return notice_time;
            }

            public void setNotice_time(String notice_time) {
                this.notice_time = notice_time;
            }
        }
    }
}
