/*
 * Wraps a BeanHomeNew in two levels. The outer data field holds an ItemNewTvImg, and that object's
 * list field holds the BeanHomeNew itself; both classes only store and return values.
 */
package com.lanratix.weitac.comm.bean;

import com.lanratix.weitac.home.bean.BeanHomeNew;

public class NewTvImgBean {

    private ItemNewTvImg data;

    public ItemNewTvImg getData() {
        return data;
    }

    public void setData(ItemNewTvImg data) {
        this.data = data;
    }

    public static class ItemNewTvImg {

        private BeanHomeNew list;

        public BeanHomeNew getList() {
            return list;
        }

        public void setList(BeanHomeNew list) {
            this.list = list;
        }
    }

}
