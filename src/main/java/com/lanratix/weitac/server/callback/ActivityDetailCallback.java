/*
 * Receives the results of loading one activity: its detail, a refresh success flag, a page of
 * participants and the collect state.
 */
package com.lanratix.weitac.server.callback;

import com.lanratix.weitac.server.bean.ServerActivityDetailedBean;
import com.lanratix.weitac.server.bean.ServerParticipationBean;

import java.util.List;

public interface ActivityDetailCallback {

    void onDetailLoaded(ServerActivityDetailedBean detailedBean);

    void onRefreshState(boolean isSuccess);

    void onParticipantsLoaded(boolean hasMore, List<ServerParticipationBean.Result> list);

    void onCollectState(boolean isCollect);
}
