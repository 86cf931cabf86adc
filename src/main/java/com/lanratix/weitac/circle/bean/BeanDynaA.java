/*
 * Holds the like state and counts shown in the bottom bar of a post detail page, all kept as
 * strings.
 */
package com.lanratix.weitac.circle.bean;

/**
 * 帖子详情的底栏数据 (the "detail" of the post detail GET): {id, iszan ("0"/"1"), zan_number,
 * pinglun (comment count), comment_number}.
 */
public class BeanDynaA {

    private String id;
    /**
     * This is text, not a boolean as in the list beans, so compare it with equals against "1".
     */
    private String iszan;
    private String zan_number;
    /**
     * Holds a count, not comment items. It sits beside comment_number and is also text that needs
     * parsing before arithmetic.
     */
    private String pinglun;
    private String comment_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIszan() {
        return iszan;
    }

    public void setIszan(String iszan) {
        this.iszan = iszan;
    }

    public String getZan_number() {
        return zan_number;
    }

    public void setZan_number(String zan_number) {
        this.zan_number = zan_number;
    }

    public String getPinglun() {
        return pinglun;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }

    public String getComment_number() {
        return comment_number;
    }

    public void setComment_number(String comment_number) {
        this.comment_number = comment_number;
    }
}
