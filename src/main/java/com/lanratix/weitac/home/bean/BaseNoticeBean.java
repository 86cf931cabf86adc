/*
 * Wraps a list of notice items in the field data; getList returns that list and setList replaces
 * it, so the accessor names differ from the field name.
 */
package com.lanratix.weitac.home.bean;

import com.lanratix.weitac.notice.bean.BeanNoticeItem;

import java.util.List;

/**
 * description：通知部分封装数据格式
 */

public class BaseNoticeBean {
    List<BeanNoticeItem> data;

    public List<BeanNoticeItem> getList() {
        return data;
    }

    public void setList(List<BeanNoticeItem> list) {
        data = list;
    }
}
