/*
 * Holds a notification's detail reply in one piece: the post's author, head picture, text, time
 * and picture list, followed by its comments. BeanMessageDetailsModule.BeanHead carries the same
 * five post fields and BeanBody the same four comment fields, so detail list rows can be filled
 * from one of these objects. No logic is kept here; every member is a plain getter or setter.
 */
package com.lanratix.weitac.user.bean;

import java.util.List;

/**
 * 通知详情: 原帖 (user_name, head_picture, content, creattime, thumb[]) 及其评论 pinglun[]
 */
public class BeanMessageDetails {

    private String user_name;
    private String head_picture;
    private String content;
    private String creattime;
    /**
     * Picture addresses of the post; left null until set, so callers check before iterating.
     */
    private List<String> thumb;
    /**
     * The post's comments in the order they were set; null until set, like thumb.
     */
    private List<PinglunBean> pinglun;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_picture() {
        return head_picture;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public List<PinglunBean> getPinglun() {
        return pinglun;
    }

    public void setPinglun(List<PinglunBean> pinglun) {
        this.pinglun = pinglun;
    }

    /**
     * One comment: the commenter's name and head picture (h_picture), the text and its time, all
     * as strings.
     */
    public static class PinglunBean {
        private String name;
        private String h_picture;
        private String content;
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getH_picture() {
            return h_picture;
        }

        public void setH_picture(String h_picture) {
            this.h_picture = h_picture;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
