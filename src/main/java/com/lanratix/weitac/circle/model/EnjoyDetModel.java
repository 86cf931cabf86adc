/*
 * Holds one row of a list model whose kind is given by enjoy_type, one of four int codes from
 * ENJOY_HEAD to ENJOY_NO_COMM, with its data in heads or bodys. BeanHead carries the header record
 * with its thumbnail list and like list, while CommentBody carries one comment with its author and
 * target user. Every class here implements Serializable, so a whole row, nested lists included,
 * can go through Java serialization as long as the List objects supplied are serializable too. No
 * serialVersionUID is declared, so the runtime derives one from each class's shape, and adding or
 * removing fields changes it.
 */
package com.lanratix.weitac.circle.model;

import java.io.Serializable;
import java.util.List;

public class EnjoyDetModel implements Serializable {
    /**
     * Prints heads and bodys through their own toString methods, so a missing part appears as the
     * text null and a filled part expands its nested lists as well.
     */
    @Override
    public String toString() {
        return "EnjoyDetModel{" +
                "heads=" + heads +
                ", bodys=" + bodys +
                ", enjoy_type=" + enjoy_type +
                '}';
    }

    /**
     * The four row kinds use codes 1 to 4, while enjoy_type starts at -1, so a model whose type
     * was never set matches none of them and every comparison against these constants fails.
     */
    public static final int ENJOY_HEAD = 1;
    public static final int ENJOY_BODY = 2;
    public static final int ENJOY_VIDEO = 3;
    public static final int ENJOY_NO_COMM = 4;

    /**
     * Nothing ties enjoy_type to which of heads and bodys is filled; a caller may set either, both
     * or neither, so readers must check for null against the type they expect.
     */
    private BeanHead heads;
    private CommentBody bodys;
    private int enjoy_type = -1;

    public BeanHead getHeads() {
        return heads;
    }

    public void setHeads(BeanHead heads) {
        this.heads = heads;
    }

    public CommentBody getBodys() {
        return bodys;
    }

    public void setBodys(CommentBody bodys) {
        this.bodys = bodys;
    }

    public int getEnjoy_type() {
        return enjoy_type;
    }

    public void setEnjoy_type(int enjoy_type) {
        this.enjoy_type = enjoy_type;
    }

    /**
     * Every field defaults to Java's zero value, so an unset iszan reads false, unset comId and
     * uid read 0, and unset strings read null.
     */
    public static class CommentBody implements Serializable {
        private int comId;///* 评论ID */,
        private String comment;///* 评论内容 */,
        private String time;///* 评论时间 */,
        private int praiseNums;///* 点赞的数量 */,
        private int uid;///* 评论用户的ID */,
        private String name;///* 评论用户的名字 */,
        private String headPic;///* 评论用户的头像 */,
        private String commentTargetId;///* 评论目标用户id */,
        private String commentTargetHeadPic;///* 评论目标用户头像 */,
        private String commentTargetName;///* 评论目标用户名字 */,
        private boolean iszan;///* 是否点过赞 */
        private String note;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getCommentTargetId() {
            return commentTargetId;
        }

        public void setCommentTargetId(String commentTargetId) {
            this.commentTargetId = commentTargetId;
        }

        public void setCommentTargetHeadPic(String commentTargetHeadPic) {
            this.commentTargetHeadPic = commentTargetHeadPic;
        }

        public String getCommentTargetName() {
            return commentTargetName;
        }

        public void setCommentTargetName(String commentTargetName) {
            this.commentTargetName = commentTargetName;
        }


        public boolean isIszan() {
            return iszan;
        }

        public void setIszan(boolean iszan) {
            this.iszan = iszan;
        }

        public int getComId() {
            return comId;
        }

        public void setComId(int comId) {
            this.comId = comId;
        }

        /**
         * Returns an empty string in place of null so callers can measure or display the text
         * without a null check; the field itself still holds null, which toString prints.
         */
        public String getComment() {
            return comment == null ? "" : comment;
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

        public void setPraiseNums(int praiseNums) {
            this.praiseNums = praiseNums;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }


        /**
         * The labels are snake_case names that differ from the camelCase fields, so searching the
         * output for a field name may miss it; note is not printed at all.
         */
        @Override
        public String toString() {
            return "BeanBody{" +
                    "com_id=" + comId +
                    ", comment='" + comment + '\'' +
                    ", time='" + time + '\'' +
                    ", parise_nums=" + praiseNums +
                    ", uid=" + uid +
                    ", name='" + name + '\'' +
                    ", head_pic='" + headPic + '\'' +
                    ", comment_target_id='" + commentTargetId + '\'' +
                    ", comment_target_head_pic='" + commentTargetHeadPic + '\'' +
                    ", comment_target_name='" + commentTargetName + '\'' +
                    ", iszan=" + iszan +
                    '}';
        }

    }

    /**
     * Holds the header record: ids, text, like count and state, author, a thumbnail list and a
     * like list, plus follow, view and circle details; the lists stay null until set.
     */
    public static class BeanHead implements Serializable {
        private int tid;
        private int uid; // 用户ID
        private int tztype_id;
        private String content;// 内容
        private int zan_number;
        private String time;
        private String name;
        private String head_pic;
        private int count;
        private boolean iszan; //是否点赞
        private List<ThumbBean> thumb;
        private List<ZanListBean> zan_list;
        /**
         * ispinglun is a String flag and follow_status an int, so each is compared by its own
         * type; unset, they read null and 0.
         */
        private String ispinglun;
        private int follow_status;
        private String position;
        /**
         * page_view is a String while zan_number is an int, so this count arrives as text and
         * needs parsing before arithmetic.
         */
        private String page_view;// 点击数
        private int video_time; //视频播放时间
        private String circle_name; //圈子名称
        private String type;

        /**
         * The boolean is read through iszan() rather than getIszan or isIszan, so callers must use
         * this exact name even though the setter is setIszan.
         */
        public boolean iszan() {
            return iszan;
        }

        public void setIszan(boolean iszan) {
            this.iszan = iszan;
        }

        /**
         * Like getContent, this returns an empty string for null, while the other String getters
         * of this class pass null through unchanged.
         */
        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCircle_name() {
            return circle_name;
        }

        public void setCircle_name(String circle_name) {
            this.circle_name = circle_name;
        }

        public int getVideo_time() {
            return video_time;
        }

        public void setVideo_time(int video_time) {
            this.video_time = video_time;
        }

        public String getPage_view() {
            return page_view;
        }

        public void setPage_view(String page_view) {
            this.page_view = page_view;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public String getIspinglun() {
            return ispinglun;
        }

        public void setIspinglun(String ispinglun) {
            this.ispinglun = ispinglun;
        }

        public List<ZanListBean> getZan_list() {
            return zan_list;
        }

        public void setZan_list(List<ZanListBean> zan_list) {
            this.zan_list = zan_list;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getTztype_id() {
            return tztype_id;
        }

        public void setTztype_id(int tztype_id) {
            this.tztype_id = tztype_id;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getZan_number() {
            return zan_number;
        }

        public void setZan_number(int zan_number) {
            this.zan_number = zan_number;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list reference itself, so changes made through the returned list show
         * up in this object.
         */
        public List<ThumbBean> getThumb() {
            return thumb;
        }

        public void setThumb(List<ThumbBean> thumb) {
            this.thumb = thumb;
        }

        /**
         * Prints the fields from tid through zan_list only; ispinglun and the fields declared
         * after it do not appear in the output.
         */
        @Override
        public String toString() {
            return "BeanHead{" +
                    "tid=" + tid +
                    ", uid=" + uid +
                    ", tztype_id=" + tztype_id +
                    ", content='" + content + '\'' +
                    ", zan_number=" + zan_number +
                    ", time='" + time + '\'' +
                    ", name='" + name + '\'' +
                    ", head_pic='" + head_pic + '\'' +
                    ", count=" + count +
                    ", iszan=" + iszan +
                    ", thumb=" + thumb +
                    ", zan_list=" + zan_list +
                    '}';
        }

        /**
         * One entry of the like list: the user's id as a String, an int time value, a display name
         * and a thumbnail string.
         */
        public static class ZanListBean implements Serializable{
            private String user_id;
            private int zan_time;
            private String name;
            private String zanhead_thumb;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public int getZan_time() {
                return zan_time;
            }

            public void setZan_time(int zan_time) {
                this.zan_time = zan_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getZanhead_thumb() {
                return zanhead_thumb;
            }

            public void setZanhead_thumb(String zanhead_thumb) {
                this.zanhead_thumb = zanhead_thumb;
            }

            @Override
            public String toString() {
                return "ZanListBean{" +
                        "user_id='" + user_id + '\'' +
                        ", zan_time=" + zan_time +
                        ", name='" + name + '\'' +
                        ", zanhead_thumb='" + zanhead_thumb + '\'' +
                        '}';
            }
        }

        /**
         * One thumbnail with a url and a label; toString prints only the url, so the label never
         * shows in that output.
         */
        public static class ThumbBean implements Serializable {
            private String url;
            private String label;

            public void setLabel(String label) {
                this.label = label;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                return "ThumbBean{" +
                        "url='" + url + '\'' +
                        '}';
            }
        }
    }
}
