/*
 * Receives NewsDetailLoader results: the detail row list with its news item, and the related
 * BeanHomeNew list.
 */
package com.lanratix.weitac.comm.view2;

import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.livestream.bean.BeanLsModel;

import java.util.List;

public interface NewsDetailCallback {
    void onNewsLoaded(List<BeanLsModel> data, BeanLsModel.BeanItemNews news);
    void onCommentsLoaded(List<BeanHomeNew> comments);
}
