/*
 * Holds the activity-list reply: a code string and a list of DataBean entries, each pairing a
 * picture address with a link; nothing here validates or converts values.
 */
package com.lanratix.weitac.found.bean;

import java.util.List;

/**
 * 发现-大型活动列表: {"code":"0","data":[{"thumb":"…","url":"…"}]}
 */
public class BeanFoundBody {

    private String code;
    /**
     * Null until set; getData returns this same list object, so changes a caller makes to it show
     * in the bean.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String thumb;
        private String url;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
