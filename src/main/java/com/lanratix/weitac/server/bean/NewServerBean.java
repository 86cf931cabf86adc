/*
 * Holds one entry of a service listing: identifier, category, poster image, short text, price,
 * label and title, all kept as strings. Its BaseBean type argument is a List of this same class,
 * whereas ServerActivityDetailedBean passes itself singly.
 */
package com.lanratix.weitac.server.bean;

import java.util.List;

public class NewServerBean extends BaseBean<List<NewServerBean>> {

    /**
     * sec_id (服务id), thumb (服务海报图), cat_id (分类id)，
     * descri (短描述),price (价格)，label_name (标签名称)，sec_title (标题)
     */
    private String sec_id;
    /**
     * Price is a String, so any numeric formatting or arithmetic is left to the caller, and an
     * absent value stays null.
     */
    private String thumb;
    /**
     * The category id is held as text and is never parsed here, so comparisons against it are
     * string comparisons.
     */
    private String cat_id;
    private  String descri;
    private String price;
    private String label_name;
    private String sec_title;

    public String getSec_id() {
        return sec_id;
    }

    public void setSec_id(String sec_id) {
        this.sec_id = sec_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getSec_title() {
        return sec_title;
    }
}
