package com.lanratix.weitac.weitac.bean;

/**
 * start_page reply: the launch ad's picture and its click-through address.
 */
public class BeanAds {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
