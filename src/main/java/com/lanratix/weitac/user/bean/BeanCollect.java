/*
 * Data holder for a saved-items response whose data field is a top-level JSON array. Each getter
 * and setter only reads or writes its own field, with no checks, defaults or conversion. A missing
 * key leaves strings and lists null, while a missing numeric field reads as 0.
 */
package com.lanratix.weitac.user.bean;

import java.util.List;

/**
 * 我的收藏列表: {"data":[{news_id, content_id, content_type, model_type, type, title, descrip, thumb,
 * image_set[], label, source, time, duration, gourl, url, shipinlayout}]}
 */
public class BeanCollect {

    /**
     * Null when the response has no data array, and each entry maps one array element.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * news_id is an int, while content_id and content_type are strings, so the two ids cannot
         * be compared without converting one of them.
         */
        private int news_id;
        private String content_id;
        private String content_type;
        // 3 = 服务
        private int model_type;
        // 1 新闻, 2/4 视频, 7 图集, 99 乐享
        private int type;
        /**
         * Everything from title to shipinlayout is stored as text, duration and time included, so
         * no number or date parsing happens here.
         */
        private String title;
        private String descrip;
        /**
         * thumb is a single string, while image_set is a list that may be null for entries that
         * are not image sets.
         */
        private String thumb;
        private List<String> image_set;
        private String label;
        private String source;
        private String time;
        private String duration;
        /**
         * gourl and url are separate fields; nothing here chooses between them.
         */
        private String gourl;
        private String url;
        private String shipinlayout;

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

        /**
         * Reads 0 when the key is absent, and 0 matches none of the listed model_type values.
         */
        public int getModel_type() {
            return model_type;
        }

        public void setModel_type(int model_type) {
            this.model_type = model_type;
        }

        /**
         * Values outside the listed ones, as well as 0 from a missing key, are passed through
         * unchanged for callers to handle.
         */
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

        public String getGourl() {
            return gourl;
        }

        public void setGourl(String gourl) {
            this.gourl = gourl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShipinlayout() {
            return shipinlayout;
        }

        public void setShipinlayout(String shipinlayout) {
            this.shipinlayout = shipinlayout;
        }
    }
}
