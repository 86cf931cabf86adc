/*
 * Screen contract that receives pages of circle files with an isRefresh flag, plus an integer
 * status.
 */
package com.lanratix.weitac.circle.callback;

import com.lanratix.weitac.circle.bean.CircleFileListBean;

import java.util.List;

public interface FileListView {
    void showList(boolean isRefresh, List<CircleFileListBean> list);

    void showStatus(int status);
}
