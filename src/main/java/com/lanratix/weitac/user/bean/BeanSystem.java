/*
 * Maps the notification list reply. The outer data object wraps a status code and the inner data
 * list, and each DataResBean is one notification with its kind codes (type, news_type,
 * notice_type), title and text, time, sender picture, read flag, target id and content type.
 * Nothing here checks the codes; the class only stores them.
 */
package com.lanratix.weitac.user.bean;

import java.util.List;

/**
 * 消息通知列表: {"data":{"status":200,"data":[{message_id, type, news_type, title, notice_content,
 * notice_time, notice_type, head_picture, read_status, url, content_type}]}}
 */
public class BeanSystem {

    /**
     * The wrapper object; null until set, so reach the list through getData().getData() only after
     * checking both levels.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Status code of the reply; the example above shows 200, and it reads 0 when never set.
         */
        private int status;
        /**
         * The notifications in the order they were set; may be null.
         */
        private List<DataResBean> data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<DataResBean> getData() {
            return data;
        }

        public void setData(List<DataResBean> data) {
            this.data = data;
        }

        public static class DataResBean {
            /**
             * Numeric id of the notification; 0 when never set.
             */
            private int message_id;
            // 1/3 新闻评论/点赞, 2/4 动态, 5/6 服务, 8 关注
            private int type;
            // 1 文章, 2/4 视频, 7 图集
            private int news_type;
            // 1 系统通知, 2 互动消息
            private int notice_type;
            private String title;
            private String notice_content;
            /**
             * An int here, while BeanSystemDet keeps notice_time as a String, so the two cannot be
             * compared without converting.
             */
            private int notice_time;
            private String head_picture;
            /**
             * Read flag as an int; its values are not checked here.
             */
            private int read_status;
            // 目标 id
            private String url;
            /**
             * Content type as a string, unlike the int codes above.
             */
            private String content_type;

            public int getMessage_id() {
                return message_id;
            }

            public void setMessage_id(int message_id) {
                this.message_id = message_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getNews_type() {
                return news_type;
            }

            public void setNews_type(int news_type) {
                this.news_type = news_type;
            }

            public int getNotice_type() {
                return notice_type;
            }

            public void setNotice_type(int notice_type) {
                this.notice_type = notice_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNotice_content() {
                return notice_content;
            }

            public void setNotice_content(String notice_content) {
                this.notice_content = notice_content;
            }

            public int getNotice_time() {
                return notice_time;
            }

            public void setNotice_time(int notice_time) {
                this.notice_time = notice_time;
            }

            public String getHead_picture() {
                return head_picture;
            }

            public void setHead_picture(String head_picture) {
                this.head_picture = head_picture;
            }

            public int getRead_status() {
                return read_status;
            }

            public void setRead_status(int read_status) {
                this.read_status = read_status;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }
        }
    }
}
