/*
 * Callback that receives one CircleNoticeBean to display as a notice.
 */
package com.lanratix.weitac.circle.callback;

import com.lanratix.weitac.circle.bean.CircleNoticeBean;

public interface NoticeView {
    void showNotice(CircleNoticeBean bean);
}
