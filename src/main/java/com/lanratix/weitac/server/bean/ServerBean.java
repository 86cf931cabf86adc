package com.lanratix.weitac.server.bean;

import java.util.List;

/**
 * 热门服务分类 (service_hotclass): data is a list of categories, each of them this class again.
 */
public class ServerBean extends BaseBean<List<ServerBean>> {

    /**
     * sec_class_id (分类id), title (分类名称), thumb (分类图标)
     */
    private String sec_class_id;
    private String title;
    private String thumb;

    public String getSec_class_id() {
        return sec_class_id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }
}
