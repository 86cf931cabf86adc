/*
 * Two-level wrapper around one BeanHomeNew: callers read getData().getList() and must check each
 * level for null, since both fields start unset.
 */
package com.lanratix.weitac.home.bean;

/**
 * Reply of APPcontent/news_details: {"data":{"list":{News}}}, where list is a single item.
 */
public class BaseNewWebBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private BeanHomeNew list;

        public BeanHomeNew getList() {
            return list;
        }

        public void setList(BeanHomeNew list) {
            this.list = list;
        }
    }
}
