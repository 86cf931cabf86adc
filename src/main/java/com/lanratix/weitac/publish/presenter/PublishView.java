package com.lanratix.weitac.publish.presenter;

import com.lanratix.weitac.server.presenter.ServerSearchBean;

/**
 * View side of PublishPresenter and its popups (service publishing, merchant certification).
 * Status values are the server's codes, such as 200 for success.
 */
public interface PublishView {
    void onMessage(String message);

    void onResultCode(String result);

    void onServerSearch(int type, ServerSearchBean bean);

    void onStatus(int status);

    void onStatusWithValue(int status, String value);

    void onUrlResult(int status, String url);
}
