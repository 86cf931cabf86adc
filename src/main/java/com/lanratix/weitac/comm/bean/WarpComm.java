/*
 * Carries the list of BeanComm rows that the comment-loading callbacks cast their result to and
 * read.
 */
package com.lanratix.weitac.comm.bean;

import java.util.List;

public class WarpComm {

    private List<BeanComm> list;

    public List<BeanComm> getList() {
        return list;
    }

    public void setList(List<BeanComm> list) {
        this.list = list;
    }
}
