/*
 * Holds the tab reply of the discovery page as a list of DataBean entries, each a category id and
 * a title, both kept as strings.
 */
package com.lanratix.weitac.found.bean;

import java.util.List;

/**
 * 发现页分类: {"data":[{"cat_id":…,"title":"大型活动"}]}
 */
public class BeanFoundTab {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * cat_id is held as a String, so callers compare or parse it as text.
         */
        private String cat_id;
        private String title;

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
