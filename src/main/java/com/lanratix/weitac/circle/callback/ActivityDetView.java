/*
 * Screen contract for activity details that receives the header bean, pages of participants with
 * an isRefresh flag, error texts and plain messages.
 */
package com.lanratix.weitac.circle.callback;

import com.lanratix.weitac.circle.bean.CircleActivityDetBean;
import com.lanratix.weitac.circle.bean.CircleActivityDetTopBean;

import java.util.List;

public interface ActivityDetView {
    void showError(String msg);

    void showTop(CircleActivityDetTopBean bean);

    void showList(boolean isRefresh, List<CircleActivityDetBean> list);

    void showMessage(String msg);
}
