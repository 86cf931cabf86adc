package com.lanratix.weitac.server.bean;

import java.util.List;

/**
 * 服务评论 (service_get_comment): data is a list of comments, each of them this class again.
 */
public class ServerCommentBean extends BaseBean<List<ServerCommentBean>> {

    /**
     * com_id (评论id), uid (评论人id), name (评论人昵称), head_pic (评论人头像), comment (内容),
     * time (评论时间), iszan (0 未赞, 1 已赞), comment_target_id / comment_target_name (被回复人)
     */
    private String com_id;
    private String uid;
    private String name;
    private String head_pic;
    private String comment;
    private String time;
    private int iszan;
    private String comment_target_id;
    private String comment_target_name;

    public String getCom_id() {
        return com_id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public int getIszan() {
        return iszan;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public String getComment_target_id() {
        return comment_target_id;
    }

    public String getComment_target_name() {
        return comment_target_name;
    }
}
