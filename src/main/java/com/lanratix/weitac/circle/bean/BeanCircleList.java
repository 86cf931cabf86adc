/*
 * Carries the circle list reply, one row per circle with its id, name, cover, description and post
 * count. Both the reply and its rows implement Serializable, so either can be stored or passed
 * whole. The select flag travels with each row but is set only on the client.
 */
package com.lanratix.weitac.circle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子列表 (circle_column / search_content): {"data":[{circle_id, name, thumb, descrip, total_post}]}.
 * select is kept on the client for the pick lists.
 */
public class BeanCircleList implements Serializable {

    private String code;
    private String msg;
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
     * This class must stay Serializable as well. Serializing the outer object also writes every
     * row in data, and a non-serializable row would make that fail.
     */
    public static class DataBean implements Serializable {

        private String circle_id;
        private String name;
        private String thumb;
        private String descrip;
        /**
         * Post count as text, for example "35". Parse it before comparing or adding.
         */
        private String total_post;
        /**
         * Starts false on every row and is toggled only by client code. The reply does not carry
         * it.
         */
        private boolean select;

        public String getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(String circle_id) {
            this.circle_id = circle_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        public String getTotal_post() {
            return total_post;
        }

        public void setTotal_post(String total_post) {
            this.total_post = total_post;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
