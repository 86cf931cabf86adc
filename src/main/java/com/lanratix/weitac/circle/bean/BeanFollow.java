/*
 * Response for a follow list: a code and a message plus a list of DataBean entries, one per
 * followed user. The nested entries are Serializable too, so the whole response or a single entry
 * can be put into an intent. Each entry exposes status, name, avatar, description, user id, mark,
 * creation time and two counters. Only user_count, follow_count and follow_status get a default on
 * null, and the defaults differ.
 */
package com.lanratix.weitac.circle.bean;

import java.io.Serializable;
import java.util.List;

public class BeanFollow implements Serializable {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String follow_status;
        /**
         * An int holds values up to 2147483647, which is enough for a timestamp in seconds but not
         * in milliseconds.
         */
        private int create_time;
        private String follow_name;
        private String follow_headpic;
        private String follow_descrip;
        private String follow_userid;
        private String user_count;
        private String follow_count;

        private String user_mark;

        /**
         * Defaults to "0" when null so a count label reads zero, while getFollow_count below
         * defaults to "", so the two counters show differently when missing.
         */
        public String getUser_count() {
            return user_count != null ? user_count : "0";
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }

        public String getFollow_count() {
            return follow_count != null ? follow_count : "";
        }

        public void setFollow_count(String follow_count) {
            this.follow_count = follow_count;
        }

        /**
         * Null becomes "", so callers that compare the status with equals never call it on a null
         * receiver.
         */
        public String getFollow_status() {
            return follow_status != null ? follow_status : "";
        }

        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        /**
         * From here on the getters return fields as stored, so name, avatar, description, user id
         * and mark can all be null.
         */
        public String getFollow_name() {
            return follow_name;
        }

        public void setFollow_name(String follow_name) {
            this.follow_name = follow_name;
        }

        public String getFollow_headpic() {
            return follow_headpic;
        }

        public void setFollow_headpic(String follow_headpic) {
            this.follow_headpic = follow_headpic;
        }

        public String getFollow_descrip() {
            return follow_descrip;
        }

        public void setFollow_descrip(String follow_descrip) {
            this.follow_descrip = follow_descrip;
        }

        public String getFollow_userid() {
            return follow_userid;
        }

        public void setFollow_userid(String follow_userid) {
            this.follow_userid = follow_userid;
        }

        public String getUser_mark() {
            return user_mark;
        }

        public void setUser_mark(String user_mark) {
            this.user_mark = user_mark;
        }

        /**
         * Leaves out user_mark and prints raw values, so unset counters show as null rather than
         * as the getter defaults.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "follow_status='" + follow_status + '\'' +
                    ", create_time=" + create_time +
                    ", follow_name='" + follow_name + '\'' +
                    ", follow_headpic='" + follow_headpic + '\'' +
                    ", follow_descrip='" + follow_descrip + '\'' +
                    ", follow_userid='" + follow_userid + '\'' +
                    ", user_count='" + user_count + '\'' +
                    ", follow_count='" + follow_count + '\'' +
                    '}';
        }
    }
}
