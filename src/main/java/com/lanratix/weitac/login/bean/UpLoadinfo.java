/*
 * Holds the profile-edit reply: under data sit the result code, the user id, the name and the head
 * picture, all get and set with no checks.
 */
package com.lanratix.weitac.login.bean;

/**
 * 修改个人资料返回: {"data":{"result":200,"uid":"…","uname":"…","head_pic":"…"}}
 */
public class UpLoadinfo {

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
         * A String here, unlike the int uid in LoginBean, so an unset value reads as null rather
         * than 0.
         */
        private String uid;
        private String uname;
        private String head_pic;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }
    }
}
