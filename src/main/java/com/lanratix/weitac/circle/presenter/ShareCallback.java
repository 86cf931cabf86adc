/*
 * Logs a share once the user picks a platform. It sends the entry's small tid and the chosen
 * platform string to InteractionUtils.postShareLog.
 */
package com.lanratix.weitac.circle.presenter;

import com.lanratix.weitac.circle.bean.WarpCircleList;
import com.lanratix.weitac.utils.InteractionUtils;

import com.brinetec.share.ShareHelper;

class ShareCallback implements ShareHelper.PlatformCallback {
    final CircleItemClickListener parent;
    final WarpCircleList list;
    ShareCallback(CircleItemClickListener parent,WarpCircleList list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void onPlatformSelected(String p) {
        InteractionUtils.postShareLog("2", "" + (list.small.getTid()),  "2", p);
    }
}
