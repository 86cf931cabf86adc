/*
 * Models the apichattoken reply: a status code plus a data object whose token field holds the chat
 * token.
 */
package com.lanratix.weitac.weitac.bean;

/**
 * apichattoken reply: code "0" with the chat token.
 */
public class BeanToken {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
