/*
 * Carries the full record of a single activity: title, organiser, description, start and stop
 * times, place, contact phone, sign-up count, link, whether the current user joined, and id.
 * Unlike the list beans, its BaseBean type argument is this class itself rather than a list.
 * ActivityDetailCallback.onDetailLoaded receives it whole. All accessors are plain getters and
 * setters.
 */
package com.lanratix.weitac.server.bean;

public class ServerActivityDetailedBean extends BaseBean<ServerActivityDetailedBean> {
    private String sec_activ_title; //活动的名字 ，
    private String sec_activ_auth;  //活动主办方，
    private String sec_activ_descrption;  //活动描述，
    /**
     * The times are primitive longs that default to 0, while string fields such as the count and
     * the joined flag default to null when absent.
     */
    private long sec_activ_start_time;  //活动开始时间，
    private long sec_activ_stop_time;  //活动结束时间，
    private String asec_activ_address; //活动地点，
    private String sec_activ_iphone ; //活动联系电话，
    private String sec_activ_count ; //活动报名人数，
    private String sec_activ_url ; //活动的链接，
    /**
     * The flag is held as a string, so compare it against "0" or "1" rather than a number; any
     * other value, or null, matches neither case in the field comment.
     */
    private String sec_activ_isuser ; // 0用户未参加活动 1表示用户参加活动
    private String sec_activ_id; // 活动id

    public String getSec_activ_id() {
        return sec_activ_id;
    }

    public void setSec_activ_id(String sec_activ_id) {
        this.sec_activ_id = sec_activ_id;
    }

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

    public String getSec_activ_descrption() {
        return sec_activ_descrption;
    }

    public void setSec_activ_descrption(String sec_activ_descrption) {
        this.sec_activ_descrption = sec_activ_descrption;
    }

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
     * The contact phone is a single string here, unlike ServerDetailedItem, which holds a list of
     * numbers.
     */
    public String getSec_activ_iphone() {
        return sec_activ_iphone;
    }

    public void setSec_activ_iphone(String sec_activ_iphone) {
        this.sec_activ_iphone = sec_activ_iphone;
    }

    public String getSec_activ_count() {
        return sec_activ_count;
    }

    public void setSec_activ_count(String sec_activ_count) {
        this.sec_activ_count = sec_activ_count;
    }

    public String getSec_activ_url() {
        return sec_activ_url;
    }

    public void setSec_activ_url(String sec_activ_url) {
        this.sec_activ_url = sec_activ_url;
    }

    /**
     * Returns the raw flag text; for example, "1" means the user has joined, per the field
     * comment.
     */
    public String getSec_activ_isuser() {
        return sec_activ_isuser;
    }

    public void setSec_activ_isuser(String sec_activ_isuser) {
        this.sec_activ_isuser = sec_activ_isuser;
    }
}
