/*
 * Plain mutable holder for a numeric uid, a name, an icon string and an integer result, each read
 * and written through its getter and setter.
 */
package com.lanratix.weitac.login.bean;

public class ForgetPwd {

    private int uid;
    /**
     * Typed as Object, so any kind of value can be stored here.
     */
    private Object uname;
    private String uicon;
    private int result;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Object getUname() {
        return uname;
    }

    public void setUname(Object uname) {
        this.uname = uname;
    }

    public String getUicon() {
        return uicon;
    }

    public void setUicon(String uicon) {
        this.uicon = uicon;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
