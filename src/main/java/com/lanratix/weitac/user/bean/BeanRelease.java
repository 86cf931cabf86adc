/*
 * Maps the "my posts" reply: a top-level data list with one DataBean per post. Each entry carries
 * the post id, its text, its time, a type string and the list of uploaded files.
 */
package com.lanratix.weitac.user.bean;

import java.util.List;

/**
 * 我的发布: {"data":[{"tid":…,"content":"…","time":…,"type":"1|2","upload":[…]}]}
 * type "1" 图文, 其它为视频
 */
public class BeanRelease {

    /**
     * Null until set, so callers check it before reading entries.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Numeric post id; reads 0 when never set.
         */
        private int tid;
        private String content;
        private String time;
        /**
         * Kept as a string, so compare with "1" and not with the number 1.
         */
        private String type;
        /**
         * Addresses of the uploaded files; whether they are pictures or a video follows from type.
         */
        private List<String> upload;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getUpload() {
            return upload;
        }

        public void setUpload(List<String> upload) {
            this.upload = upload;
        }
    }
}
