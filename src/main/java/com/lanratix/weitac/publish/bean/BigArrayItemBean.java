package com.lanratix.weitac.publish.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A picture set (组图). The set itself carries the title and item_list; each item carries one
 * picture path (imgUrl) and its caption (text). Serializable, since it travels in intents inside
 * ManuscriptInfo.
 */
public class BigArrayItemBean implements Serializable {
    private String title;
    private String imgUrl;
    private String text;
    private List<BigArrayItemBean> item_list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<BigArrayItemBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<BigArrayItemBean> item_list) {
        this.item_list = item_list;
    }

    @Override
    public String toString() {
        return "BigArrayItemBean{" +
                "title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", text='" + text + '\'' +
                ", item_list=" + item_list +
                '}';
    }
}
