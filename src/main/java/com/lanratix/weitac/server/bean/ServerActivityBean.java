/*
 * Describes one activity in a list: cover, name, organiser, title, creation, start and stop times,
 * place, sign-up count, expiry flag and link. Time values are longs, while counts and flags are
 * strings. Every field has a plain getter and setter with no checks. The BaseBean type argument is
 * a List of this class, the same element type that ActivityListCallback and
 * FlaggedActivityListCallback receive.
 */
package com.lanratix.weitac.server.bean;

import java.util.List;

public class ServerActivityBean extends BaseBean<List<ServerActivityBean>> {
    /**
     * sec_activ_header (活动封面) ， sec_activ_name(活动的名字) ，sec_activ_auth(活动主办方)
     * sec_activ_create_time(活动创建时间) sec_activ_id(活动id)
     */
    private String sec_activ_header;
    private String sec_activ_name;
    private String sec_activ_id;
    private String sec_activ_auth;
    private String sec_activ_title;
    /**
     * This is a primitive long, so a creation time that was never set reads as 0 rather than null,
     * and code that formats it must handle 0.
     */
    private long sec_activ_create_time;

    //活动开始时间
    private long sec_activ_start_time;
    //活动结束时间
    private long sec_activ_stop_time;
    //活动地点
    private String asec_activ_address;
    //活动报名人数
    private String sec_activ_count;
    //是否失效 0未失效，1已失效
    private String sec_activ_effective = "0";
    //活动的链接
    private String sec_activ_url;

    public String getSec_activ_title() {
        return sec_activ_title;
    }

    public void setSec_activ_title(String sec_activ_title) {
        this.sec_activ_title = sec_activ_title;
    }

    public String getSec_activ_auth() {
        return sec_activ_auth;
    }

    public void setSec_activ_auth(String sec_activ_auth) {
        this.sec_activ_auth = sec_activ_auth;
    }

    public long getSec_activ_create_time() {
        return sec_activ_create_time;
    }

    public void setSec_activ_create_time(long sec_activ_create_time) {
        this.sec_activ_create_time = sec_activ_create_time;
    }

    /**
     * Start and stop are independent fields, and neither accessor compares them, so a start of 200
     * with a stop of 100 is stored exactly as given.
     */
    public long getSec_activ_start_time() {
        return sec_activ_start_time;
    }

    public void setSec_activ_start_time(long sec_activ_start_time) {
        this.sec_activ_start_time = sec_activ_start_time;
    }

    public long getSec_activ_stop_time() {
        return sec_activ_stop_time;
    }

    public void setSec_activ_stop_time(long sec_activ_stop_time) {
        this.sec_activ_stop_time = sec_activ_stop_time;
    }

    public String getAsec_activ_address() {
        return asec_activ_address;
    }

    public void setAsec_activ_address(String asec_activ_address) {
        this.asec_activ_address = asec_activ_address;
    }

    /**
     * The sign-up count is kept as text, so the caller either shows the string or parses it.
     */
    public String getSec_activ_count() {
        return sec_activ_count;
    }

    public void setSec_activ_count(String sec_activ_count) {
        this.sec_activ_count = sec_activ_count;
    }

    public String getSec_activ_name() {
        return sec_activ_name;
    }

    public void setSec_activ_name(String sec_activ_name) {
        this.sec_activ_name = sec_activ_name;
    }

    public String getSec_activ_header() {
        return sec_activ_header;
    }

    public void setSec_activ_header(String sec_activ_header) {
        this.sec_activ_header = sec_activ_header;
    }

    /**
     * The flag starts as "0", which the field comment marks as not expired, so a bean whose flag
     * is never set reads as still valid; the same field in ServerHotBean has no default and reads
     * null instead.
     */
    public String getSec_activ_effective() {
        return sec_activ_effective;
    }

    public void setSec_activ_effective(String sec_activ_effective) {
        this.sec_activ_effective = sec_activ_effective;
    }

    public String getSec_activ_url() {
        return sec_activ_url;
    }

    public void setSec_activ_url(String sec_activ_url) {
        this.sec_activ_url = sec_activ_url;
    }

    public String getSec_activ_id() {
        return sec_activ_id;
    }

    public void setSec_activ_id(String sec_activ_id) {
        this.sec_activ_id = sec_activ_id;
    }
}
