/*
 * Tracks the paging state of one list: a status that is one of four constants, a page number and a
 * string value, the list's pagePosition, and two item lists. Each status setter overwrites the
 * same int, so when it holds one of the constants, exactly one isX check is true. setStatus can
 * store any other int, and then none of them is. datas grows through addDatas and is swapped
 * through replaceDatas, while dynas is only reachable through its getter.
 */
package com.lanratix.weitac.home.bean;

import com.lanratix.weitac.circle.bean.WarpCircleList;

import java.util.ArrayList;
import java.util.List;

public class WarpListStatus {
    public static final int IS_REFRESHING = 0;
    public static final int IS_FREE = 1;
    public static final int IS_ERROR = 2;
    public static final int IS_EMPTY = 3;

    /**
     * A new instance reports isEmpty() until a status setter runs.
     */
    private int status = IS_EMPTY;
    private int page = 0;
    private int pagePosition;
    private String value = "0";
    private List<WarpHomeList> datas;
    private List<WarpCircleList> dynas;

    public WarpListStatus() {
        this.datas = new ArrayList<>();
        dynas = new ArrayList<>();
    }

    public WarpListStatus(int pagePosition) {
        this.pagePosition = pagePosition;
        this.datas = new ArrayList<>();
        dynas = new ArrayList<>();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<WarpHomeList> getDatas() {
        return datas;
    }

    public List<WarpCircleList> getDynas() {
        return dynas;
    }

    public void addDatas(List<WarpHomeList> data) {
        this.datas.addAll(data);
    }

    /**
     * Clears and refills the same list object, so a reference taken earlier from getDatas sees the
     * new rows.
     */
    public void replaceDatas(List<WarpHomeList> data) {
        this.datas.clear();
        this.datas.addAll(data);
    }

    public boolean isRefreshing() {
        return status == IS_REFRESHING;
    }

    public void setRefreshing() {
        status = IS_REFRESHING;
    }

    public boolean isFree() {
        return status == IS_FREE;
    }

    public void setFree() {
        status = IS_FREE;
    }

    public boolean isError() {
        return status == IS_ERROR;
    }

    public void setError() {
        status = IS_ERROR;
    }

    public boolean isEmpty() {
        return status == IS_EMPTY;
    }

    public void setEmpty() {
        status = IS_EMPTY;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }
}
