/*
 * Holds the reply of the article list: a code and a message next to a list of rows. Each row is
 * one article, text post, video or picture set. Rows extend the adapter library's multi-item
 * entity, so each row also carries the layout choice the fragment makes from its type and thumb.
 * All values except type arrive and stay as strings, so counts and times must be parsed before any
 * arithmetic.
 */
package com.lanratix.weitac.circle.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 文章列表 (a user's articles): {"data":[{news_id, content_id, content_type, type, title, descrip,
 * thumb, image_set[], label, source, time, duration, plush_count, shipinlayout}]}. The row type
 * for the list is set by the fragment from type and thumb.
 */
public class BeanArticle {

    /**
     * The status code is a string, so compare it with equals, not as a number.
     */
    private String code;
    private String msg;
    /**
     * Null when the reply has no data key. Check it before reading rows.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Extending MultiItemEntity gives each row an item type beside its own type field. These are
     * separate values, so setting type alone does not change the row's item type.
     */
    public static class DataBean extends MultiItemEntity {
        private String news_id;
        private String content_id;
        private String content_type;
        /** 1 文章, 3 文字, 2/4 视频, 7 图集 */
        private int type;
        private String title;
        private String descrip;
        private String thumb;
        /**
         * Picture addresses for the multi-picture layouts. This is null when the key is missing,
         * so guard size checks against it.
         */
        private List<String> image_set;
        private String label;
        private String source;
        /** epoch seconds as a string */
        private String time;
        private String duration;
        /**
         * Count kept as text, for example "12". Parse it before adding to it.
         */
        private String plush_count;
        /** "1" big, "2" small video layout */
        private String shipinlayout;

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

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public List<String> getImage_set() {
            return image_set;
        }

        public void setImage_set(List<String> image_set) {
            this.image_set = image_set;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPlush_count() {
            return plush_count;
        }

        public void setPlush_count(String plush_count) {
            this.plush_count = plush_count;
        }

        public String getShipinlayout() {
            return shipinlayout;
        }

        public void setShipinlayout(String shipinlayout) {
            this.shipinlayout = shipinlayout;
        }
    }
}
