/*
 * Holds the login or registration reply: under data sit the result code, the user id and the
 * user's name and icon, all plain getters and setters.
 */
package com.lanratix.weitac.login.bean;

/**
 * 登录/注册接口返回: {"data":{"result":200,"uid":1,"uname":"…","uicon":"…"}}
 */
public class LoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int result;
        /**
         * An int here, whereas UpLoadinfo carries uid as a String; code moving the id between the
         * two must convert it.
         */
        private int uid;
        private String uname;
        private String uicon;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUicon() {
            return uicon;
        }

        public void setUicon(String uicon) {
            this.uicon = uicon;
        }
    }
}
