/*
 * Holds the search bar's button label and current keyword. The label starts as a fixed text and
 * the keyword as empty rather than null.
 */
package com.lanratix.weitac.search.bean;

public class BeanViewSearch {
    private String btnSearch="取消";
    private String searchKey="";

    public String getBtnSearch() {
        return btnSearch;
    }

    public void setBtnSearch(String btnSearch) {
        this.btnSearch = btnSearch;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
