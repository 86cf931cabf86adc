/*
 * Maps the post detail reply: a code and a message beside a data object whose detail holds the
 * post, its author, media, likers and comments. Reading goes from data to detail to the lists, and
 * each level is null when its key is absent, so check every step. Several keys have other types
 * here than in the list beans: tid, uid and zan_number are ints and iszan is a boolean. The only
 * getter that supplies a default is getIspinglun, which turns a missing value into an empty
 * string.
 */
package com.lanratix.weitac.circle.bean;

import java.util.List;

/**
 * 动态详情 (post_detail): {"data":{"detail":{…}}}. An empty detail.tid means the post was deleted;
 * readers check it in the reply itself, since tid here is a number.
 * Note the server spelling parise_nums in the comments.
 */
public class BeanEnjoyDet {

    /**
     * The status code is a string, so compare it with equals.
     */
    private String code;
    private String msg;
    /**
     * Null when the reply has no data key. Check it before calling getDetail.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The single post of the reply. It is null if data has no detail key.
         */
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {
            /**
             * An int, so a missing tid reads as 0 here.
             */
            private int tid;
            /**
             * Numeric author id. user_id below holds an id as text, and each is kept as sent.
             */
            private int uid;
            private String user_id;
            private String name;
            private String head_pic;
            /**
             * An int, unlike the string ids elsewhere in this class. It defaults to 0 when absent.
             */
            private int tztype_id;
            private String circle_name;
            private String type;
            private String content;
            private String position;
            /**
             * Time as text. Parse it before formatting.
             */
            private String time;
            /**
             * An int that defaults to 0 when the key is absent.
             */
            private int video_time;
            /**
             * View count as text, while count beside it is an int.
             */
            private String page_view;
            private int count;
            /**
             * An int here, so a like can be shown by adding or subtracting one without parsing.
             * The list beans keep the same count as a string.
             */
            private int zan_number;
            /**
             * Boolean like state. Its getter is isIszan(), unlike the iszan() of the list beans
             * and of the comments below.
             */
            private boolean iszan;
            /**
             * Int follow state that defaults to 0 when absent.
             */
            private int follow_status;
            /** "0" hides the comment bar, "2" cannot be commented, "3" moderated. */
            private String ispinglun;
            /**
             * Null when the key is missing. Check it before reading the first entry for a picture
             * or video cover.
             */
            private List<ThumbBean> thumb;
            /**
             * Likers in the order the reply lists them. Null when the key is absent.
             */
            private List<ZanListBean> zan_list;
            /**
             * Comment items of the post. Null when the key is absent.
             */
            private List<PinglunBean> pinglun;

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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public int getTztype_id() {
                return tztype_id;
            }

            public void setTztype_id(int tztype_id) {
                this.tztype_id = tztype_id;
            }

            public String getCircle_name() {
                return circle_name;
            }

            public void setCircle_name(String circle_name) {
                this.circle_name = circle_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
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

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getZan_number() {
                return zan_number;
            }

            public void setZan_number(int zan_number) {
                this.zan_number = zan_number;
            }

            public boolean isIszan() {
                return iszan;
            }

            public void setIszan(boolean iszan) {
                this.iszan = iszan;
            }

            public int getFollow_status() {
                return follow_status;
            }

            public void setFollow_status(int follow_status) {
                this.follow_status = follow_status;
            }

            /**
             * Never null: the callers compare it at once ("0", "2").
             */
            public String getIspinglun() {
                // A reply without the key gives "", so callers may call equals on the result
                // directly. "" matches none of "0", "2" or "3".
                return ispinglun != null ? ispinglun : "";
            }

            public void setIspinglun(String ispinglun) {
                this.ispinglun = ispinglun;
            }

            public List<ThumbBean> getThumb() {
                return thumb;
            }

            public void setThumb(List<ThumbBean> thumb) {
                this.thumb = thumb;
            }

            public List<ZanListBean> getZan_list() {
                return zan_list;
            }

            public void setZan_list(List<ZanListBean> zan_list) {
                this.zan_list = zan_list;
            }

            public List<PinglunBean> getPinglun() {
                return pinglun;
            }

            public void setPinglun(List<PinglunBean> pinglun) {
                this.pinglun = pinglun;
            }

            /** 图片或视频: url (the picture or the video), thumb (the video cover). */
            public static class ThumbBean {
                private String url;
                private String thumb;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }
            }

            /** 点赞的人 */
            public static class ZanListBean {
                private String user_id;
                private String name;
                private String zanhead_thumb;
                /**
                 * An int, while the comment time below is text.
                 */
                private int zan_time;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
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

                public int getZan_time() {
                    return zan_time;
                }

                public void setZan_time(int zan_time) {
                    this.zan_time = zan_time;
                }
            }

            /** 评论 */
            public static class PinglunBean {
                /**
                 * An int comment id, whereas BeanComments keeps com_id as a string.
                 */
                private int com_id;
                private int uid;
                private String name;
                private String head_pic;
                private String comment;
                /**
                 * Time as text. Parse it before formatting.
                 */
                private String time;
                /**
                 * The comment's like count as an int, so it can be adjusted without parsing.
                 */
                private int parise_nums;
                private boolean iszan;
                /**
                 * The three comment_target fields are strings kept as sent. Each is null when the
                 * reply omits it.
                 */
                private String comment_target_id;
                private String comment_target_name;
                private String comment_target_head_pic;

                public int getCom_id() {
                    return com_id;
                }

                public void setCom_id(int com_id) {
                    this.com_id = com_id;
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

                public int getParise_nums() {
                    return parise_nums;
                }

                public void setParise_nums(int parise_nums) {
                    this.parise_nums = parise_nums;
                }

                /**
                 * Named iszan(), not isIszan() as on the detail, so callers must use this exact
                 * name.
                 */
                public boolean iszan() {
                    return iszan;
                }

                public void setIszan(boolean iszan) {
                    this.iszan = iszan;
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
        }
    }
}
