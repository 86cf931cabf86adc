/*
 * One seller activity as four string fields, each with a plain getter and setter and no checks.
 */
package com.lanratix.weitac.found.bean;

/**
 * 商家活动 (found_shop 返回的数组元素): act_id, title, desc, thumb
 */
public class BeanSeller {

    /**
     * act_id is a String, so ids are compared as text; every field stays null until set or filled.
     */
    private String act_id;
    private String title;
    private String desc;
    private String thumb;

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
