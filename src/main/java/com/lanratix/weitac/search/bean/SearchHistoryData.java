package com.lanratix.weitac.search.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of the search page list. Item type 0 is the popular-keyword group (its keywords in
 * list), 1 a history keyword, 2 the clear-history row. id is the server's search_id.
 */
public class SearchHistoryData extends MultiItemEntity {
    private String id;
    private String name;
    private List<SearchHistoryData> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SearchHistoryData> getList() {
        return list;
    }

    public void setList(List<SearchHistoryData> list) {
        this.list = list;
    }
}
