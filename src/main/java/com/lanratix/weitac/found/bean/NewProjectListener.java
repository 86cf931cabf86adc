/*
 * ProjectLoader passes wrapped rows here, or null on failure or no items.
 */
package com.lanratix.weitac.found.bean;

import com.lanratix.weitac.home.bean.WarpHomeList;

import java.util.List;

public interface NewProjectListener {
    void setInfoData(List<WarpHomeList> list);
}
