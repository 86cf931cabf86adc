/*
 * Models one row of the circle activity list as plain fields with accessors. Its BaseBean type
 * argument is a List of this same class, so the type serves both as the row and to describe a
 * payload made of such rows.
 */
package com.lanratix.weitac.circle.bean;

import com.lanratix.weitac.server.bean.BaseBean;

import java.util.List;

/**
 * 动友圈-活动列表-cell
 */

public class CircleActivityListBean extends BaseBean<List<CircleActivityListBean>> {

    private String activ_title;
    private String activ_thumb;
    private String activ_address;
    private long activ_stop_time;
    private long activ_start_time;
    private String activ_id;
    /**
     * Both int counters start at 0 explicitly, which equals Java's default, so an unset row shows
     * a count and a time status of 0.
     */
    private int activ_count = 0;
    private int activ_time_status = 0;


    /**
     * activ_id is exposed as getId and setId instead of the activ_-prefixed names the other fields
     * use, so callers expecting getActiv_id will not find it.
     */
    public String getId() {
        return activ_id;
    }

    public void setId(String activ_id) {
        this.activ_id = activ_id;
    }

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

    public int getActiv_count() {
        return activ_count;
    }

    public void setActiv_count(int activ_count) {
        this.activ_count = activ_count;
    }

    public int getActiv_time_status() {
        return activ_time_status;
    }

    public void setActiv_time_status(int activ_time_status) {
        this.activ_time_status = activ_time_status;
    }
}
