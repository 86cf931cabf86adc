/*
 * Plain holder of twelve string fields, each read and written through a getter and setter of the
 * same name with no check, default or conversion. Any field that was never set reads as null.
 * Nothing here ties one field to another, so keeping, for example, a count in step with a list is
 * left to whoever fills the object.
 */
package com.lanratix.weitac.comm.bean;

/**
 * One comment of ReleaseJson/get_pinglun. time is shown as the server formats it; iszan is "0"/"1".
 */
public class BeanComm {

    private String com_id;
    private String uid;
    private String name;
    private String head_pic;
    private String comment;
    private String time;
    /**
     * Kept as text, not a boolean, so callers compare strings and must allow for null or any other
     * value.
     */
    private String iszan;
    /**
     * Counts are strings too, so a caller doing arithmetic must parse them and handle null or
     * non-numeric text itself.
     */
    private String praise_nums;
    private String comment_count;
    /**
     * The three comment_target fields are stored independently; setting one leaves the other two
     * as they were.
     */
    private String comment_target_id;
    private String comment_target_name;
    private String comment_target_head_pic;

    public String getCom_id() {
        return com_id;
    }

    public void setCom_id(String com_id) {
        this.com_id = com_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIszan() {
        return iszan;
    }

    public void setIszan(String iszan) {
        this.iszan = iszan;
    }

    public String getPraise_nums() {
        return praise_nums;
    }

    public void setPraise_nums(String praise_nums) {
        this.praise_nums = praise_nums;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getComment_target_id() {
        return comment_target_id;
    }

    public void setComment_target_id(String comment_target_id) {
        this.comment_target_id = comment_target_id;
    }

    public String getComment_target_name() {
        return comment_target_name;
    }

    public void setComment_target_name(String comment_target_name) {
        this.comment_target_name = comment_target_name;
    }

    public String getComment_target_head_pic() {
        return comment_target_head_pic;
    }

    public void setComment_target_head_pic(String comment_target_head_pic) {
        this.comment_target_head_pic = comment_target_head_pic;
    }
}
