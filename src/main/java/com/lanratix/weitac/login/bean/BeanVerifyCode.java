/*
 * Holds the SMS verification code reply: data holds the status code and the code text. It is a
 * pure holder, so the codes listed above are not checked here.
 */
package com.lanratix.weitac.login.bean;

/**
 * 获取短信验证码返回: {"data":{"status":1,"vercode":"123456"}}
 * status 1 发送成功，404 号码已注册，406 号码不存在
 */
public class BeanVerifyCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reads 0 when never set, which is none of the listed codes 1, 404 or 406.
         */
        private int status;
        private String vercode;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVercode() {
            return vercode;
        }

        public void setVercode(String vercode) {
            this.vercode = vercode;
        }
    }
}
