/*
 * Gson target for the "data" object, holding the page of categories.
 */
package com.lanratix.weitac.dyna.bean;

import java.util.List;

public class WarpDynaCategory {

    /**
     * The field name matches the JSON key "post_club_list", which Gson uses to fill it.
     */
    private List<BeanDynaCategory> post_club_list;

    public List<BeanDynaCategory> getPost_club_list() {
        return post_club_list;
    }

    public void setPost_club_list(List<BeanDynaCategory> post_club_list) {
        this.post_club_list = post_club_list;
    }
}
