/*
 * Models the gallery reply in three levels: ImgTvBean wraps one ItemImgTvBean under data, which
 * holds the item's text fields and a thumb_list of ThumbListBean pictures, each a picture address
 * with its caption. All classes are plain getter and setter holders with no logic, and the nested
 * classes are static, so each can be built on its own. A reader must check data, then thumb_list,
 * for null before walking the pictures.
 */
package com.lanratix.weitac.graphic.bean;

import java.util.List;

/**
 * Reply of APPcontent/imageset_detail: the picture gallery under data. A null data means the item
 * was deleted.
 */
public class ImgTvBean {

    /**
     * Only field of the wrapper; getData returns it as-is, with no empty placeholder put in place
     * of null.
     */
    private ItemImgTvBean data;

    public ItemImgTvBean getData() {
        return data;
    }

    public void setData(ItemImgTvBean data) {
        this.data = data;
    }

    /**
     * All fields except zan are strings, so flag and count values are compared or parsed as text
     * by callers.
     */
    public static class ItemImgTvBean {

        private String news_id;
        private String content_id;
        private String title;
        private String descrip;
        private String thumb;
        /**
         * Ordered as set; the getter returns this same list object, so adding or removing entries
         * through it changes the bean, and it is null when never set.
         */
        private List<ThumbListBean> thumb_list;
        /**
         * zan is the one int field: left unset it reads 0, not null, so a missing value can't be
         * told from zero.
         */
        private int zan;
        /**
         * iszan, iscollect and ispinglun are strings, not booleans, so whatever values they take
         * are compared as text.
         */
        private String iszan;
        private String iscollect;
        /**
         * pinglun is a String while zan is an int, so the two counters need different handling
         * when shown or changed.
         */
        private String pinglun;
        private String ispinglun;
        private String follow_status;
        private String create_id;
        private String user_name;
        private String user_head_picture;
        private String source;
        private String source_type;
        /**
         * time is stored as given, with no parsing or format check.
         */
        private String time;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public List<ThumbListBean> getThumb_list() {
            return thumb_list;
        }

        public void setThumb_list(List<ThumbListBean> thumb_list) {
            this.thumb_list = thumb_list;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public String getIszan() {
            return iszan;
        }

        public void setIszan(String iszan) {
            this.iszan = iszan;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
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

        public String getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        public String getCreate_id() {
            return create_id;
        }

        public void setCreate_id(String create_id) {
            this.create_id = create_id;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One picture of the gallery with its caption.
     */
    public static class ThumbListBean {

        /**
         * Both fields start null, and neither setter checks its value, so an empty or null caption
         * is stored unchanged.
         */
        private String thumb_url;
        private String thumb_descrip;

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public String getThumb_descrip() {
            return thumb_descrip;
        }

        public void setThumb_descrip(String thumb_descrip) {
            this.thumb_descrip = thumb_descrip;
        }
    }
}
