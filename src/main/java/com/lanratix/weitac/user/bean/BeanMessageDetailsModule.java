/*
 * Describes one row of the notification detail list, so one list can mix a post header with
 * comment rows. The type field tells which of the two nested holders the row uses: 0 uses heads, 1
 * uses bodys, and the unused one may be left null. BeanHead mirrors the post fields of
 * BeanMessageDetails and BeanBody mirrors its PinglunBean.
 */
package com.lanratix.weitac.user.bean;

import java.util.List;

/**
 * 通知详情列表的一行: type 0 为原帖 (heads), type 1 为一条评论 (bodys)
 */
public class BeanMessageDetailsModule {

    /**
     * Defaults to 0 on a new object, which reads as a post row, so a comment row must set 1
     * explicitly.
     */
    private int type;
    /**
     * Used by type 0 rows; stays null unless set.
     */
    private BeanHead heads;
    /**
     * Used by type 1 rows; stays null unless set.
     */
    private BeanBody bodys;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BeanHead getHeads() {
        return heads;
    }

    public void setHeads(BeanHead heads) {
        this.heads = heads;
    }

    public BeanBody getBodys() {
        return bodys;
    }

    public void setBodys(BeanBody bodys) {
        this.bodys = bodys;
    }

    /**
     * The post shown at the top: author name, head picture, text, creation time as a string and
     * its picture addresses.
     */
    public static class BeanHead {
        private String user_name;
        private String head_picture;
        private String content;
        private String creattime;
        private List<String> thumb;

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
    }

    /**
     * One comment row: commenter name, head picture, text and time, all strings.
     */
    public static class BeanBody {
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
