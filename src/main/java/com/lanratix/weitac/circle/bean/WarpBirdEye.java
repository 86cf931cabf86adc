/*
 * Wraps a single list of BeanBirdEye posts under post_list, with one getter and one setter.
 */
package com.lanratix.weitac.circle.bean;

import java.util.List;

public class WarpBirdEye {
    private List<BeanBirdEye> post_list;

    public List<BeanBirdEye> getPost_list() {
        return post_list;
    }

    public void setPost_list(List<BeanBirdEye> post_list) {
        this.post_list = post_list;
    }
}
