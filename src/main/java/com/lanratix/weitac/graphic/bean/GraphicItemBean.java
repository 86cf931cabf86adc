/*
 * Gson target for the recommendation response: a top-level data object whose list holds
 * BeanHomeNew items. The fields are public and are also reachable through plain getters and
 * setters.
 */
package com.lanratix.weitac.graphic.bean;

import com.lanratix.weitac.home.bean.BeanHomeNew;

import java.util.List;

/**
 * description：组图详情页推荐的图片实体类
 */

public class GraphicItemBean {

    public ItemBean data;

    public ItemBean getData() {
        return data;
    }

    public void setData(ItemBean data) {
        this.data = data;
    }

    public static class ItemBean{

        public List<BeanHomeNew> list;

        public List<BeanHomeNew> getList() {
            return list;
        }

        public void setList(List<BeanHomeNew> list) {
            this.list = list;
        }
    }
}
