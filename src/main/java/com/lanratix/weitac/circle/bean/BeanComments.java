/*
 * One comment shown under a post in a list, with its id, the author's id and name, and the text.
 */
package com.lanratix.weitac.circle.bean;

/**
 * 动态下的一条评论 (pinglun item of a post list): {comment, uid, com_id, name}.
 */
public class BeanComments {

    /**
     * Kept as a string, unlike com_id in the post detail comments, which is an int.
     */
    private String com_id;
    private String uid;
    private String name;
    private String comment;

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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
