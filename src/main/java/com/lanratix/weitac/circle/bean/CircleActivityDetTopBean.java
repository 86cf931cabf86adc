/*
 * Holds the header data of one circle activity as plain fields, each with a getter and setter and
 * no logic or checks between them. It names itself as BaseBean's type argument, while the list
 * beans in this package pass a List of themselves, so this type stands for a single record rather
 * than a row.
 */
package com.lanratix.weitac.circle.bean;

import com.lanratix.weitac.server.bean.BaseBean;

/**
 * 动友圈-活动详情-头部
 */
public class CircleActivityDetTopBean extends BaseBean<CircleActivityDetTopBean> {

    private String activ_title;
    private String activ_thumb;
    /**
     * Creator id and creator name are separate fields; setting one never updates the other.
     */
    private String activ_create_id;
    private String activ_create_name;
    /**
     * Reads 0 until set, since it has no initializer; no bound is checked, so negative counts pass
     * through unchanged.
     */
    private int activ_count;
    private String activ_descrption;
    /**
     * Start and stop are raw long values; nothing here checks that start precedes stop or applies
     * any unit.
     */
    private long activ_start_time;
    private long activ_stop_time;
    private String activ_address;
    /**
     * The identifier is a String, not a number, so comparisons must use equals.
     */
    private String activ_id;
    /**
     * These three int codes also read 0 when never set, so a 0 cannot be told apart from an absent
     * value.
     */
    private int activ_iphone_status;
    private int activ_isuser;
    private int activ_iscollect;

    public String getActiv_title() {
        return activ_title;
    }

    public void setActiv_title(String activ_title) {
        this.activ_title = activ_title;
    }

    public String getActiv_thumb() {
        return activ_thumb;
    }

    public void setActiv_thumb(String activ_thumb) {
        this.activ_thumb = activ_thumb;
    }

    public String getActiv_address() {
        return activ_address;
    }

    public void setActiv_address(String activ_address) {
        this.activ_address = activ_address;
    }

    public int getActiv_iphone_status() {
        return activ_iphone_status;
    }

    public void setActiv_iphone_status(int activ_iphone_status) {
        this.activ_iphone_status = activ_iphone_status;
    }

    public long getActiv_stop_time() {
        return activ_stop_time;
    }

    public void setActiv_stop_time(long activ_stop_time) {
        this.activ_stop_time = activ_stop_time;
    }

    public long getActiv_start_time() {
        return activ_start_time;
    }

    public void setActiv_start_time(long activ_start_time) {
        this.activ_start_time = activ_start_time;
    }

    public String getActiv_descrption() {
        return activ_descrption;
    }

    public void setActiv_descrption(String activ_descrption) {
        this.activ_descrption = activ_descrption;
    }

    public int getActiv_count() {
        return activ_count;
    }

    public void setActiv_count(int activ_count) {
        this.activ_count = activ_count;
    }

    public String getActiv_create_id() {
        return activ_create_id;
    }

    public void setActiv_create_id(String activ_create_id) {
        this.activ_create_id = activ_create_id;
    }

    public String getActiv_create_name() {
        return activ_create_name;
    }

    public void setActiv_create_name(String activ_create_name) {
        this.activ_create_name = activ_create_name;
    }


    public int getActiv_isuser() {
        return activ_isuser;
    }

    public void setActiv_isuser(int activ_isuser) {
        this.activ_isuser = activ_isuser;
    }

    public String getActiv_id() {
        return activ_id;
    }

    public void setActiv_id(String activ_id) {
        this.activ_id = activ_id;
    }

    public int getActiv_iscollect() {
        return activ_iscollect;
    }

    public void setActiv_iscollect(int activ_iscollect) {
        this.activ_iscollect = activ_iscollect;
    }
}
