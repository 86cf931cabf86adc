/*
 * Data holder for a response whose data object wraps a list of clue entries. Each getter and
 * setter only reads or writes its own field, with no checks or conversion. A missing key leaves
 * objects and lists null, while a missing numeric field reads as 0.
 */
package com.lanratix.weitac.user.bean;

import java.util.List;

/**
 * 我的爆料: {"data":{"new_clues_List":[{content_id, content, thumb[], time, type, type_msg,
 * shenhe_status, fankui}]}}
 */
public class BeanClue {

    /**
     * Null when the response carries no data object; callers must check it before reading the
     * list.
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
         * The field name matches the JSON key in the class comment, including its capital L.
         */
        private List<DataResBean> new_clues_List;

        public List<DataResBean> getNew_clues_List() {
            return new_clues_List;
        }

        public void setNew_clues_List(List<DataResBean> new_clues_List) {
            this.new_clues_List = new_clues_List;
        }

        public static class DataResBean {
            /**
             * content_id is text, not a number.
             */
            private String content_id;
            private String content;
            /**
             * A list of strings per entry; it may be null or empty when the entry has no images.
             */
            private List<String> thumb;
            private String time;
            // 1 服务, 2 稿件
            private int type;
            /**
             * Text sent along with type. Nothing here keeps the two consistent.
             */
            private String type_msg;
            // 0 待审核, 1 已采纳
            private int shenhe_status;
            // 反馈
            private String fankui;

            public String getContent_id() {
                return content_id;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getThumb() {
                return thumb;
            }

            public void setThumb(List<String> thumb) {
                this.thumb = thumb;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Returns 0 when the key is missing, and 0 is not one of the listed type values.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getType_msg() {
                return type_msg;
            }

            public void setType_msg(String type_msg) {
                this.type_msg = type_msg;
            }

            /**
             * A missing key also reads as 0, which cannot be told apart from the first listed
             * status.
             */
            public int getShenhe_status() {
                return shenhe_status;
            }

            public void setShenhe_status(int shenhe_status) {
                this.shenhe_status = shenhe_status;
            }

            public String getFankui() {
                return fankui;
            }

            public void setFankui(String fankui) {
                this.fankui = fankui;
            }
        }
    }
}
