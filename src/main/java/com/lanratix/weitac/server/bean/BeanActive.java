package com.lanratix.weitac.server.bean;

import java.util.List;

/**
 * 服务首页轮播 (service_carouselfigure): data is a list of banners, each of them this class again.
 */
public class BeanActive extends BaseBean<List<BeanActive>> {

    /**
     * thumb (轮播图), url (跳转链接), title (标题)
     */
    private String thumb;
    private String url;
    private String title;

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
