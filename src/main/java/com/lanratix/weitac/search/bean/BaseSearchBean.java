/*
 * Gson target for a news search reply: the top-level data object holds the news list that
 * SearchRequest.searchNewsPage passes to its callback.
 */
package com.lanratix.weitac.search.bean;

import com.lanratix.weitac.home.bean.BeanHomeNew;

import java.util.List;

public class BaseSearchBean {
    SearchItemBean data;

    public SearchItemBean getData() {
        return data;
    }

    public void setData(SearchItemBean data) {
        this.data = data;
    }

    public static class SearchItemBean{
        List<BeanHomeNew> list;

        public List<BeanHomeNew> getList() {
            return list;
        }

        public void setList(List<BeanHomeNew> list) {
            this.list = list;
        }
    }
}
