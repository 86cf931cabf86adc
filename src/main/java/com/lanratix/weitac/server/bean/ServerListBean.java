package com.lanratix.weitac.server.bean;

import java.util.List;

/**
 * 服务列表 (service_list / service_serarch): the reply's data holds total and sec_list, and each
 * row of sec_list is this class again, so one class serves as payload and as list row.
 */
public class ServerListBean extends BaseBean<ServerListBean> {

    /**
     * total (符合条件的服务数), sec_list (服务列表)
     */
    private String total;
    private List<ServerListBean> sec_list;

    /**
     * sec_id (服务id), title (标题), thumb (海报图), descri (短描述), price (价格),
     * label (标签 "1"/"2"), telephone (联系电话)
     */
    private String sec_id;
    private String title;
    private String thumb;
    private String descri;
    private String price;
    private String label;
    private List<String> telephone;

    public String getTotal() {
        return total;
    }

    public List<ServerListBean> getSec_list() {
        return sec_list;
    }

    public String getSec_id() {
        return sec_id;
    }

    public void setSec_id(String sec_id) {
        this.sec_id = sec_id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDescri() {
        return descri;
    }

    public String getPrice() {
        return price;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getTelephone() {
        return telephone;
    }

    public void setTelephone(List<String> telephone) {
        this.telephone = telephone;
    }
}
