/*
 * Pairs a BeanDyna post list with a tztype_id string.
 */
package com.lanratix.weitac.circle.bean;

import java.util.List;

/**
 * 包装类
 */
public class WarpDyna {
    /**
     * post_list has package access, so same-package classes can bypass the getter.
     */
    List<BeanDyna> post_list;
    private String tztype_id;

    public List<BeanDyna> getPost_list() {
        return post_list;
    }

    public void setPost_list(List<BeanDyna> post_list) {
        this.post_list = post_list;
    }

    public String getTztype_id() {
        return tztype_id;
    }

    public void setTztype_id(String tztype_id) {
        this.tztype_id = tztype_id;
    }
}
