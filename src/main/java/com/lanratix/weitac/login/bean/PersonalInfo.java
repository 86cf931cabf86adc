/*
 * Serializable mutable holder for a user's profile values, all kept as strings except the integer
 * result. Because the class is Serializable, every field must stay serializable for instances to
 * be written as a whole. Only the description and name getters replace null with an empty string;
 * the others return whatever was set, null included.
 */
package com.lanratix.weitac.login.bean;

import java.io.Serializable;

public class PersonalInfo implements Serializable{

    private String descrip;
    private String user_count;
    private String follow_count;
    private String uid;
    private String uname;
    private String uicon;
    /**
     * Defaults to 0 until set, while the string fields default to null.
     */
    private int result;
    private String user_mark;

    public String getDescrip() {
        // Null becomes an empty string, so callers can display or compare the description without
        // a null check.
        return descrip != null ? descrip : "";
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        // Same null-to-empty rule as the description, applied to the name.
        return uname != null ? uname : "";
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

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUser_mark() {
        return user_mark;
    }

    public void setUser_mark(String user_mark) {
        this.user_mark = user_mark;
    }
}
