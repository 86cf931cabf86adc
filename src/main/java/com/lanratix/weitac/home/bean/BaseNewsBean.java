/*
 * Holds a list of news items under the field data, which getList returns and setList replaces.
 */
package com.lanratix.weitac.home.bean;

import java.util.List;

/**
 * description：新闻列表的实体类
 */

public class BaseNewsBean {

    List<BeanHomeNew> data;

    public List<BeanHomeNew> getList() {
        return data;
    }

    public void setList(List<BeanHomeNew> list) {
        this.data = list;
    }
}
