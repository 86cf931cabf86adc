package com.lanratix.weitac.server.presenter;

import com.lanratix.weitac.server.bean.BaseBean;

import java.util.List;

/**
 * 服务分类 (service_classifiedlist): data is a list of categories, each of them this class again.
 * list holds the second-level categories once they are loaded, and isShow whether they are unfolded;
 * both are kept by the client only.
 */
public class ServerSearchBean extends BaseBean<List<ServerSearchBean>> {

    /**
     * sec_class_id (分类id), title (分类名称), thumb (分类图标)
     */
    private String sec_class_id;
    private String title;
    private String thumb;
    private List<ServerSearchBean> list;
    private boolean isShow;

    public String getSec_class_id() {
        return sec_class_id;
    }

    public void setSec_class_id(String sec_class_id) {
        this.sec_class_id = sec_class_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public List<ServerSearchBean> getList() {
        return list;
    }

    public void setList(List<ServerSearchBean> list) {
        this.list = list;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
