/*
 * Receives the comment list's events: praise by row position, reply to a comment, error codes,
 * retry, completion and loaded comment pages.
 */
package com.lanratix.weitac.server.presenter;

import com.lanratix.weitac.server.bean.ServerCommentBean;

import java.util.List;

public interface CommentActionListener {

    void onError(int code);

    void onReply(ServerCommentBean bean);

    void onPraise(int position);

    void onRetry();

    void onComplete();

    void onCommentsLoaded(int pageIndex, List<ServerCommentBean> list);
}
