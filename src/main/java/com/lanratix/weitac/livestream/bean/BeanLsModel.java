/*
 * Row model for the news and video detail lists: a row is an itemType plus a news payload
 * (BeanItemNews) or a comment payload (BeanItemComm). Both payloads are plain holders whose values
 * stay as the server text gave them. The one exception is the news time, which is parsed from text
 * into a long by its String setter. Nothing here ties itemType to the payload, so whoever fills a
 * row must set the payload that its kind reads.
 */
package com.lanratix.weitac.livestream.bean;

/**
 * One row of the news/video detail lists (LiveStreamAdapter, CommentListAdapter). itemType picks
 * the row kind: 1 like bar (or a reply row in the comment lists), 2 video info, 3 recommendation
 * title, 4 recommended video, 5 comment, 6 more, 7 web article, 8 related news, 9 no comments.
 * News rows carry itemNews, comment rows itemComm.
 */
public class BeanLsModel {

    /**
     * Defaults to 0 until setItemType is called, and 0 is none of the kinds 1 to 9.
     */
    private int itemType;
    /**
     * Null until set; a comment row normally leaves it null, and this class does not check that.
     */
    private BeanItemNews itemNews;
    /**
     * Null until set; the bean accepts both payloads at once, so readers must choose by itemType
     * rather than by which field is non-null.
     */
    private BeanItemComm itemComm;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public BeanItemNews getItemNews() {
        return itemNews;
    }

    public void setItemNews(BeanItemNews itemNews) {
        this.itemNews = itemNews;
    }

    public BeanItemComm getItemComm() {
        return itemComm;
    }

    public void setItemComm(BeanItemComm itemComm) {
        this.itemComm = itemComm;
    }

    /**
     * The news item shown by a row, copied from the home item or the detail reply.
     */
    public static class BeanItemNews {

        /**
         * Held as an int, unlike content_id, so an unset value reads as 0 rather than null.
         */
        private int news_id;
        private String content_id;
        private String content_type;
        private String type;
        private String title;
        private String thumb;
        private String label;
        private String source;
        private String source_type;
        /**
         * Held as a long so that both setTime overloads can feed it; it stays 0 until one of them
         * runs.
         */
        private long time;
        /**
         * Duration, play count and similar fields are kept as the text received; no formatting or
         * parsing happens here.
         */
        private String duration;
        private String play_num;
        private String video_url;
        private String url;
        private String gourl;
        private String descrip;
        /**
         * The like count (zan), comment count (pinglun) and the is-flags below are Strings, so a
         * reader comparing them must compare text, for example with equals, not numbers.
         */
        private String zan;
        private String iszan;
        private String pinglun;
        private String ispinglun;
        private String isping;
        private String iscollect;
        private String create_id;
        private String follow_status;
        private String user_name;
        private String user_head_picture;

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public long getTime() {
            return time;
        }

        /**
         * Takes an already numeric time as is, with no check of range or sign.
         */
        public void setTime(long time) {
            this.time = time;
        }

        /**
         * The home lists carry the time as text (epoch seconds); an empty or non-numeric value
         * gives 0.
         */
        public void setTime(String time) {
            // Long.parseLong accepts only an optional sign followed by decimal digits. For example
            // "1500000000" gives 1500000000L, while "", " 15", "12.5" or a value beyond the long
            // range throw. Null also throws NumberFormatException, so null gives 0 as well.
            try {
                this.time = Long.parseLong(time);
            } catch (NumberFormatException e) {
                // Overwrites any earlier time instead of keeping it, so a bad value always reads
                // back as 0.
                this.time = 0;
            }
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPlay_num() {
            return play_num;
        }

        public void setPlay_num(String play_num) {
            this.play_num = play_num;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getGourl() {
            return gourl;
        }

        public void setGourl(String gourl) {
            this.gourl = gourl;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getIszan() {
            return iszan;
        }

        public void setIszan(String iszan) {
            this.iszan = iszan;
        }

        public String getPinglun() {
            return pinglun;
        }

        public void setPinglun(String pinglun) {
            this.pinglun = pinglun;
        }

        public String getIspinglun() {
            return ispinglun;
        }

        public void setIspinglun(String ispinglun) {
            this.ispinglun = ispinglun;
        }

        public String getIsping() {
            return isping;
        }

        public void setIsping(String isping) {
            this.isping = isping;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }

        public String getCreate_id() {
            return create_id;
        }

        public void setCreate_id(String create_id) {
            this.create_id = create_id;
        }

        public String getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_head_picture() {
            return user_head_picture;
        }

        public void setUser_head_picture(String user_head_picture) {
            this.user_head_picture = user_head_picture;
        }

        @Override
        public String toString() {
            // Prints only a subset of the fields: ids, type, title, time, the two URLs, and the
            // comment, collect and like values. Thumb, source, user and the other fields are left
            // out.
            return "BeanItemNews{news_id=" + news_id + ", content_id=" + content_id + ", content_type=" + content_type
                    + ", type=" + type + ", title=" + title + ", time=" + time + ", video_url=" + video_url + ", url=" + url
                    + ", ispinglun=" + ispinglun + ", iscollect=" + iscollect + ", iszan=" + iszan + ", pinglun=" + pinglun + "}";
        }
    }

    /**
     * One comment, with the news fields a reply to it needs (ispinglun, news and content ids).
     */
    public static class BeanItemComm {

        /**
         * Every comment field is a String except news_id, so a value absent from the data reads as
         * null.
         */
        private String com_id;
        private String uid;
        private String name;
        private String head_pic;
        private String comment;
        /**
         * Kept as text, unlike BeanItemNews.time, which is a parsed long; no conversion happens
         * between the two.
         */
        private String time;
        private String iszan;
        /**
         * The like and reply counts are strings as received and are not checked to be numeric.
         */
        private String praise_nums;
        private String comment_count;
        /**
         * Target id, name and head picture are separate fields that are set and read
         * independently; nothing keeps them consistent with one another.
         */
        private String comment_target_id;
        private String comment_target_name;
        private String comment_target_head_pic;
        /**
         * Copied onto the comment alongside news_id, content_id and content_type, so that a reply
         * can be built from the comment alone.
         */
        private String ispinglun;
        /**
         * An int, like BeanItemNews.news_id, so it can be copied between the two without parsing.
         */
        private int news_id;
        private String content_id;
        private String content_type;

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

        public String getIspinglun() {
            return ispinglun;
        }

        public void setIspinglun(String ispinglun) {
            this.ispinglun = ispinglun;
        }

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }
    }
}
